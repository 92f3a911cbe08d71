// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdListener: the base of banner load
// listeners (the app's BannerAdListener).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd: load
// delivers an ad on the main looper; show runs the full-screen callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd extends AdDelivery.FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdDelivery.load(adUnitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(null);
    }
}

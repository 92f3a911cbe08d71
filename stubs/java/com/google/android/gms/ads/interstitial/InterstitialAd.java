// Stand-in for Google Mobile Ads com.google.android.gms.ads.interstitial.InterstitialAd: load
// delivers an ad on the main looper; show runs the full-screen callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdDelivery.load(adUnitId, new AdDelivery.LoadResult() {
            @Override
            public void loaded() {
                callback.onAdLoaded(new InterstitialAd());
            }

            @Override
            public void failed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        boolean alreadyShown = shown;
        shown = true;
        AdDelivery.show(alreadyShown, fullScreenContentCallback, null);
    }
}

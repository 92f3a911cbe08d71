// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAd: load delivers an ad
// on the main looper; show runs the full-screen callback and grants the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdDelivery.load(adUnitId, new AdDelivery.LoadResult() {
            @Override
            public void loaded() {
                callback.onAdLoaded((Object) new RewardedAd());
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

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean alreadyShown = shown;
        shown = true;
        AdDelivery.show(alreadyShown, fullScreenContentCallback, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}

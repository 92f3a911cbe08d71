// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAd: load delivers an ad
// on the main looper; show runs the full-screen callback and grants the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdDelivery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends AdDelivery.FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdDelivery.load(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Rewards without any watching, unlike the real SDK.
        present(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}

// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAdLoadCallback. Not
// generic: the app overrides both onAdLoaded(Object) and onAdLoaded(RewardedAd). The load calls
// onAdLoaded(Object), which passes the ad on to onAdLoaded(RewardedAd).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(Object ad) {
        onAdLoaded((RewardedAd) ad);
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

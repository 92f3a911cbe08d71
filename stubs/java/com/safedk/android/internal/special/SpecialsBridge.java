// Stand-in for the SafeDK instrumentation hook com.safedk.android.internal.special.SpecialsBridge:
// each call shows the ad it is given.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class SpecialsBridge {

    public static void rewardedAdShow(RewardedAd ad, Activity activity, OnUserEarnedRewardListener listener) {
        ad.show(activity, listener);
    }

    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        ad.show(activity);
    }
}

/*
 * Logs each full-screen ad event under REWARD_TAG. When the ad is dismissed or fails to show, it
 * empties AdHelper.rewardedAd and calls AdHelper.loadRewardedAd with the stored activity, so a
 * later request finds a fresh ad.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ActivityAdCallback extends FullScreenContentCallback {
    /**
     * Context passed to AdHelper.loadRewardedAd for the reload once the ad closes or fails.
     */
    public final Activity activity;

    public ActivityAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("REWARD_TAG", "onAdShowedFullScreenContent: ");

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.d("REWARD_TAG", "onAdDismissedFullScreenContent: ");
        // The spent ad is dropped first, and only the load callback fills the field again, so it
        // stays null until a new ad arrives.
        AdHelper.rewardedAd = null;
        AdHelper.loadRewardedAd(activity);

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.d("REWARD_TAG", "onAdClicked: ");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.d("REWARD_TAG", "onAdImpression: ");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d("REWARD_TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

        AdHelper.rewardedAd = null;
        AdHelper.loadRewardedAd(activity);
    }


}

/*
 * Full-screen callback for a rewarded ad shown from ActivityContentDetails. It logs each event
 * under REWARD_TAG. After a dismissal it clears AdHelper.rewardedAd and preloads the next ad with
 * the same screen.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardAdCallback extends FullScreenContentCallback {
    public final ActivityContentDetails details;
    public RewardAdCallback(ActivityContentDetails details) {
        this.details = details;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.d("REWARD_TAG", "onAdDismissedFullScreenContent: ");
        AdHelper.rewardedAd = null;
        // ActivityContentDetails is passed where an Activity is expected, so the preload is tied
        // to that screen.
        AdHelper.loadRewardedAd(details);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.d("REWARD_TAG", "onAdClicked: ");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d("REWARD_TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

        // A failed show only empties the slot; no replacement is requested here, so the next ad
        // has to come from another load.
        AdHelper.rewardedAd = null;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.d("REWARD_TAG", "onAdImpression: ");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("REWARD_TAG", "onAdShowedFullScreenContent: ");

    }
}

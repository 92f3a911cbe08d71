/*
 * Counts down on the rewarded-ad loading dialog and then closes it. For a non-premium user it then
 * shows the ad in AdHelper.rewardedAd, with a RewardAdCallback for screen events and a
 * UserRefreshRewardListener for the reward.
 */
package app.ads;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.safedk.android.internal.special.SpecialsBridge;

public class RewardedAdTimer extends CountDownTimer {
    public final RewardedAdLoadListener loadCallback;

    public RewardedAdTimer(RewardedAdLoadListener loadCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loadCallback = loadCallback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        loadCallback.progressDialog.setDetailsLabel(millisUntilFinished / 1000 + " seconds left");

    }

    @Override
    public void onFinish() {

        if (!loadCallback.activity.isFinishing() && !loadCallback.activity.isDestroyed()) {
            if (loadCallback.progressDialog != null) {
                if (loadCallback.progressDialog.isShowing()) {
                    loadCallback.progressDialog.dismiss();
                }
            }
        }

        ActivityContentDetails context = loadCallback.activity;

        // Premium status is checked again at the end of the countdown, so a user who became
        // premium in the meantime is shown nothing.
        if (!BillingUtils.isPremiumUser(context)) {

            // The static slot is read now, not the ad that was loaded. If another callback cleared
            // it during the countdown, the toast appears instead.
            if (AdHelper.rewardedAd != null) {
                AdHelper.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(context));
                SpecialsBridge.rewardedAdShow(AdHelper.rewardedAd, context, new UserRefreshRewardListener(loadCallback.quotaManager, context, loadCallback.auth));
            } else {
                Toast.makeText(context, "Ad was not loaded", Toast.LENGTH_LONG).show();
            }
        }

    }
}

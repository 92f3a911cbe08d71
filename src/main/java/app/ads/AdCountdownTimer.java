/*
 * Delays showing a rewarded ad after it loads. RewardAdLoader starts this timer, and each tick
 * writes the remaining whole seconds into the loader's progress HUD. On finish the HUD is
 * dismissed and the ad held in AdHelper.rewardedAd is shown, unless the user is premium. The
 * loader supplies both the dialog and the host activity.
 */
package app.ads;

import android.os.CountDownTimer;
import android.util.Log;

import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.safedk.android.internal.special.SpecialsBridge;

/**
 * Countdown between loading a rewarded ad and showing it. Each tick reports the remaining seconds
 * through loader.progressDialog.
 */
public class AdCountdownTimer extends CountDownTimer {

    public final RewardAdLoader loader;

    public AdCountdownTimer(RewardAdLoader loader, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loader = loader;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2600 ms remaining shows as "2 seconds left".
        loader.progressDialog.setDetailsLabel(String.valueOf(millisUntilFinished / 1000) + " seconds left");
    }

    @Override
    public void onFinish() {
        // progressDialog is only touched while the host activity is still alive.
        if (!loader.hostActivity.isFinishing() && !loader.hostActivity.isDestroyed()) {
            if (loader.progressDialog != null && loader.progressDialog.isShowing()) {
                loader.progressDialog.dismiss();
            }
        }

        // Premium users get no ad, but the dialog has already been dismissed above.
        boolean isPremium = BillingUtils.isPremiumUser(loader.hostActivity);
        if (!isPremium) {
            // Show ad
            if (AdHelper.rewardedAd == null) {
                // A load is attempted only when no ad is cached; the ad is shown only if
                // rewardedAd is non-null right after this call.
                AdHelper.loadRewardedAd(loader.hostActivity);
            }
            if (AdHelper.rewardedAd != null) {
                // The callback is set before showing so that full-screen events reach the host
                // activity.
                AdHelper.rewardedAd.setFullScreenContentCallback(new ActivityAdCallback(loader.hostActivity));
                SpecialsBridge.rewardedAdShow(AdHelper.rewardedAd, loader.hostActivity, new RewardEarnedListener(loader.hostActivity));
            } else {
                Log.e("REWARD_TAG", "mRewardedAd is null. Unable to show rewarded ad.");
            }
        }
    }
}

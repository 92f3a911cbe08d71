/*
 * A load callback for a rewarded ad that holds the progress HUD and host activity needed by the
 * countdown and the cleanup. On load it stores the ad in AdHelper.rewardedAd and starts an
 * AdCountdownTimer, which later dismisses the HUD and shows the ad. On failure it clears the
 * stored ad, dismisses the HUD if the activity is alive, resets the saved unlock counter to 0 and
 * shows a toast.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAdLoader extends RewardedAdLoadCallback {
    public final KProgressHUD progressDialog;
    public final Activity hostActivity;

    public RewardAdLoader(KProgressHUD progressDialog, Activity hostActivity) {
        this.progressDialog = progressDialog;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);

        Log.d("REWARD_TAG", "onAdLoaded: ");
        // Set rewarded ad
        AdHelper.rewardedAd = rewardedAd;

        // The timer runs 3500 ms in total with ticks every 1000 ms, so the HUD counts down from 3
        // seconds before the ad is shown.
        new AdCountdownTimer(this, 3500, 1000).start();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // Clearing the shared ad means AdCountdownTimer's null check will try a fresh load rather
        // than show a failed one.
        Log.d("REWARD_TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
        // Set null AD
        AdHelper.rewardedAd = null;
        // After the ad is cleared, progressDialog is only touched while the host activity is alive.
        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        ActivityContentDetails.refreshUnlockState();
        // unlockNumber in prefUnlock is reset to 0 with apply(), which saves the change
        // asynchronously.
        hostActivity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE).edit().putInt("unlockNumber", 0).apply();
        Toast.makeText(hostActivity, "Ad was not loaded", Toast.LENGTH_LONG).show();
    }
}

/*
 * Handles the load result of a rewarded ad requested from ActivityContentDetails. On success it
 * stores the ad in AdHelper.rewardedAd and starts a RewardedAdTimer. That timer reads this
 * object's dialog, activity, auth and quota manager to show the ad after a countdown. On failure
 * it clears the slot, closes the dialog, refreshes the user through the quota manager and shows a
 * toast saying the ad was not loaded.
 */
package app.ads;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;

import b.f.a.userdata.UserQuotaManager;

public class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final KProgressHUD progressDialog;
    public final ActivityContentDetails activity;
    public final FirebaseAuth auth;
    public final UserQuotaManager quotaManager;

    public RewardedAdLoadListener(KProgressHUD progressDialog, ActivityContentDetails activity, FirebaseAuth auth, UserQuotaManager quotaManager) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.auth = auth;
        this.quotaManager = quotaManager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        Log.d("REWARD_TAG", "onAdLoaded: ");

        AdHelper.rewardedAd = rewardedAd;
        // Runs 3500 ms with 1000 ms ticks; ticks near 3500, 2500 and 1500 ms show 3, 2 and 1.
        new RewardedAdTimer(this, 3500, 1000).start();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("REWARD_TAG", "onAdFailedToLoad: " + loadAdError.getMessage());

        AdHelper.rewardedAd = null;


        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressDialog != null)
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
        }

        // getUid is null when no user is signed in, and that value is passed on unchanged.
        quotaManager.fetchUserAndRefresh(activity, activity, auth.getUid());
        Toast.makeText(activity, "Ad was not loaded", Toast.LENGTH_LONG).show();

    }


}

/*
 * Shows a loading spinner and requests a rewarded ad when the stored unlock flag is 1 and the user
 * is not premium; otherwise the tap does nothing. The flag lives in the "prefUnlock" preferences,
 * where UnlockPrefClickListener sets it to 1. RewardAdLoader receives the spinner and the activity
 * for the ad's result.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.RewardAdLoader;

public class UnlockAdClickListener implements View.OnClickListener {

    public final ActivityContentDetails activity;

    /**
     * The int argument is not used.
     */
    public UnlockAdClickListener(ActivityContentDetails activity, int i)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        SharedPreferences preferences = activity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        int unlockNumber = preferences.getInt("unlockNumber",0);
        // non-premium users have to watch a rewarded ad once an unlock is pending
        if (unlockNumber == 1 && !BillingUtils.isPremiumUser(activity)) {
            KProgressHUD progressHud = new KProgressHUD(activity);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setLabel("Loading Ads");
            // The user can cancel the spinner while the ad loads.
            progressHud.setCancellable(true);
            progressHud.setAnimationSpeed(2);
            progressHud.setDimAmount(0.5f);
            progressHud.show();
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(activity, activity.getResources().getString(R.string.rewardID_admob), adRequest, new RewardAdLoader(progressHud,activity));
        }
    }
}

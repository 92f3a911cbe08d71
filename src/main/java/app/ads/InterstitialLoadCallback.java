/*
 * Receives the interstitial load result for AdHelper.showInterstitial. It keeps the loading
 * dialog, the calling activity and the destination intent that InterstitialDismissTimer reads
 * later. A loaded ad starts that timer. A failed load clears AdHelper.interstitialAd, closes the
 * dialog and goes straight to the destination.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final KProgressHUD progressDialog;
    public final Activity activity;
    /**
     * Screen to open after the ad; if it is null, nothing is started.
     */
    public final Intent intent;

    public InterstitialLoadCallback(KProgressHUD progressDialog, Activity activity, Intent intent) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Counts 1500 ms, with a tick every 1000 ms, before the ad is shown.
        new InterstitialDismissTimer(this, 1500, 1000, interstitialAd).start();
        Log.i("REWARD_TAG", "onAdLoaded");
    }

    /**
     * Logs the call, reports the intent as an ad click and starts the activity; does nothing for a null intent.
     */
    public static void launchActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        Log.d("REWARD_TAG", loadAdError.toString());
        AdHelper.interstitialAd = null;

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }
        // Runs whether or not the dialog was dismissed, so navigation does not depend on the
        // activity's state.
        launchActivity(activity, intent);

    }


}

/*
 * Counts down on the progress dialog of an InterstitialLoadCallback and then shows the
 * interstitial that callback received. Each tick rewrites the dialog's detail line with the whole
 * seconds left. The finish stores the ad in AdHelper.interstitialAd, attaches a content callback
 * and hands the ad and activity to SpecialsBridge. It then closes the dialog. When the ad is
 * dismissed or fails to show, the user is sent to the callback's destination intent and the static
 * slot is emptied again.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.rallevik.rtxmodformcpe.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

public class InterstitialDismissTimer extends CountDownTimer {
    /**
     * Source of the dialog, activity and destination intent shared with the load step.
     */
    public final InterstitialLoadCallback loadCallback;
    public final InterstitialAd interstitialAd;

    public InterstitialDismissTimer(InterstitialLoadCallback loadCallback, long millisInFuture, long countDownInterval, InterstitialAd ad) {
        super(millisInFuture, countDownInterval);
        this.loadCallback = loadCallback;
        this.interstitialAd = ad;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so about 1500 ms left shows 1 and about 500 ms shows 0.
        loadCallback.progressDialog.setDetailsLabel(String.valueOf(millisUntilFinished / 1000) + " " +loadCallback.activity.getResources().getString(R.string.seconds_left));
    }

    @Override
    public void onFinish() {
        AdHelper.interstitialAd = interstitialAd;
        // Attached before the show call so that a dismissal or a failed show is caught. Both paths
        // lead to the destination, so the user moves on whether or not the ad is seen.
        AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                 @Override
                                                                 public void onAdDismissedFullScreenContent() {
                                                                     launchActivity(loadCallback.activity, loadCallback.intent);
                                                                     AdHelper.interstitialAd = null;
                                                                 }

                                                                 @Override
                                                                 public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                     launchActivity(loadCallback.activity, loadCallback.intent);
                                                                     AdHelper.interstitialAd = null;
                                                                 }
                                                             }
        );

        SpecialsBridge.interstitialAdShow(AdHelper.interstitialAd,loadCallback.activity);

        // Dismissal is skipped when the activity is finishing or destroyed, so the dialog is not
        // closed against a window that is going away.
        if (!loadCallback.activity.isFinishing() && !loadCallback.activity.isDestroyed()) {
            if (loadCallback.progressDialog != null) {
                if (loadCallback.progressDialog.isShowing()) {
                    loadCallback.progressDialog.dismiss();
                }
            }
        }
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
}

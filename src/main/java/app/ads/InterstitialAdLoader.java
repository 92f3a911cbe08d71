/*
 * Handles the result of an interstitial load. On success it starts an InterstitialShowTimer, which
 * counts 1.5 s on the progress dialog and then shows the ad. On failure it clears
 * AdHelper.interstitialAd and closes the dialog if the activity is still alive.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdLoader extends InterstitialAdLoadCallback {
    public final KProgressHUD dialog;
    public final Activity activity;

    public InterstitialAdLoader(KProgressHUD dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The timer runs 1500 ms in total with 1000 ms ticks; a tick with about 1500 ms left shows
        // 1, because the division truncates.
        new InterstitialShowTimer(this, 1500, 1000, interstitialAd).start();
        Log.i("REWARD_TAG", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        Log.d("REWARD_TAG", loadAdError.toString());
        AdHelper.interstitialAd = null;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


}

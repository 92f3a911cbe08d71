/*
 * Shows an interstitial after a short countdown on an InterstitialAdLoader's dialog. Each tick
 * writes the whole seconds left. The finish stores the ad in AdHelper.interstitialAd, hands it and
 * the activity to SpecialsBridge, and closes the dialog if the activity is still alive.
 */
package app.ads;

import android.os.CountDownTimer;

import com.rallevik.rtxmodformcpe.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class InterstitialShowTimer extends CountDownTimer {

    public final InterstitialAdLoader loader;
    public final InterstitialAd interstitialAd;

    public InterstitialShowTimer(InterstitialAdLoader loader, long millisInFuture, long countDownInterval, InterstitialAd interstitialAd) {
        super(millisInFuture, countDownInterval);
        this.loader = loader;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: about 1500 ms left shows 1.
        loader.dialog.setDetailsLabel(millisUntilFinished / 1000 + " " + loader.activity.getResources().getString(R.string.seconds_left));
    }

    @Override
    public void onFinish() {

        AdHelper.interstitialAd = interstitialAd;
        SpecialsBridge.interstitialAdShow(AdHelper.interstitialAd,loader.activity);

        if (!loader.activity.isFinishing() && !loader.activity.isDestroyed()) {
            if (loader.dialog != null) {
                if (loader.dialog.isShowing()) {
                    loader.dialog.dismiss();
                }
            }
        }
    }
}

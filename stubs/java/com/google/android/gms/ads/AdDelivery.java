// Part of the Google Mobile Ads stand-in (no such class in the real SDK): delivers ad loads on the
// main looper, shows full-screen ads through their callback, and holds the test hook that makes the
// next load fail.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class AdDelivery {

    /** Set by a test: the next ad load of any format fails with this error (used once). */
    public static LoadAdError nextLoadError;

    /** Takes the pending test error now and posts the outcome to the main looper. */
    public static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        LoadAdError error = nextLoadError;
        nextLoadError = null;
        Log.d("Ads", "load " + adUnitId + (error == null ? "" : " fails: " + error));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loaded.run();
            } else {
                failed.accept(error);
            }
        });
    }

    /** What the app-open, interstitial and rewarded ads share: their callback and showing once. */
    public static class FullScreenAd {
        private FullScreenContentCallback fullScreenContentCallback;
        private boolean shown;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        /**
         * Shows the ad once: shown, impression, the reward (if any), then dismissed. A second
         * show of the same ad fails to show.
         */
        protected void present(Runnable reward) {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            shown = true;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}

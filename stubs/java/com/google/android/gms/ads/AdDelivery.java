// Part of the Google Mobile Ads stand-in (no such class in the real SDK): delivers ad loads on the
// main looper, runs the full-screen callback of a shown ad, and holds the test hook that makes the
// next load fail.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdDelivery {

    /** Set by a test: the next ad load of any format fails with this error (used once). */
    public static LoadAdError nextLoadError;

    public interface LoadResult {
        void loaded();

        void failed(LoadAdError error);
    }

    private AdDelivery() {
    }

    /** Takes the pending test error now and posts the outcome to the main looper. */
    public static void load(String adUnitId, LoadResult result) {
        LoadAdError error = nextLoadError;
        nextLoadError = null;
        Log.d("Ads", "load " + adUnitId + (error == null ? "" : " fails: " + error));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                result.loaded();
            } else {
                result.failed(error);
            }
        });
    }

    /**
     * Shows a full-screen ad once: shown, impression, the reward (if any), then dismissed. A second
     * show of the same ad fails to show.
     */
    public static void show(boolean alreadyShown, FullScreenContentCallback callback, Runnable reward) {
        if (alreadyShown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return;
        }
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

/*
 * Wraps one call that shows the manager's app-open ad on the given activity, so that the call can
 * be posted or scheduled as a Runnable.
 */
package app.service;

import android.app.Activity;

import com.rallevik.rtxmodformcpe.data.MyApplication;

public final class AdShowRunnable implements Runnable {
    public final MyApplication.AppOpenAdManager adManager;
    public final Activity activity;

    public AdShowRunnable(MyApplication.AppOpenAdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.adManager.appOpenAd.show(this.activity);
    }
}

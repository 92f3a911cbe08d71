/*
 * Flow callback that ignores its manager argument and only writes a debug log line when the ad
 * flow finishes.
 */
package app.service;

import android.util.Log;

import com.rallevik.rtxmodformcpe.data.MyApplication;

public class AppOpenAdLogger implements MyApplication.AdFlowCallback {
    public AppOpenAdLogger(MyApplication.AppOpenAdManager manager) {
    }

    @Override
    public void onFlowFinished() {
        Log.d("APP_OPEN_AD_TAG", "onShowAdComplete: ");
    }
}

/*
 * Broadcast receiver that requests app info from the server when a broadcast arrives, no info is
 * loaded yet and the network is connected; InfoCallback then stores the result.
 */
package app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.AppUtils;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.data.MyApplication;

public class NetworkReceiver extends BroadcastReceiver {
    public final MyApplication app;

    public NetworkReceiver(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Once appInfo is set, later broadcasts do nothing, so the request is only repeated until
        // one response succeeds.
        if (app.appInfo != null){
            return;
        }
        if (CommonUtils.isNetworkConnected(app.getApplicationContext())) {
            RestAdapter.createAPI().getInfo(AppUtils.getVersionCode(app)).enqueue(new InfoCallback(app));
        }
    }
}

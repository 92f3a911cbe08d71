/*
 * Stores whether a subscription task succeeded as SUBSCRIBE_NOTIF in the app's preferences each
 * time the task completes, writing false on failure.
 */
package app.service;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SubscribeCompleteListener implements OnCompleteListener<Void> {
    public final MyApplication app;

    public SubscribeCompleteListener(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        app.prefs.prefs.edit().putBoolean("SUBSCRIBE_NOTIF", task.isSuccessful()).apply();
    }
}

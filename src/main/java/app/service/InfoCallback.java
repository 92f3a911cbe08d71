/*
 * Retrofit callback that stores the server's app info on the application object once a "success"
 * response that carries info arrives. When that info says the app is not active, it starts
 * ActivityMain in a new task with the activities above it cleared. The launch goes through a
 * helper that logs each call and skips a null intent. Failures are only logged.
 */
package app.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.ActivityMain;
import com.rallevik.rtxmodformcpe.connection.response.ResponseInfo;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.safedk.android.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoCallback implements Callback<ResponseInfo> {
    public final MyApplication app;

    public InfoCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseInfo> call, @NonNull Response<ResponseInfo> response) {
        ResponseInfo resp = response.body();
        // All three checks must pass; otherwise appInfo keeps its previous value, which may still
        // be null.
        if (resp != null && resp.status.equals("success") && resp.info != null) {
            app.appInfo = resp.info;
            if (!app.appInfo.active){
                // restart the main screen when the app is reported inactive
                Intent intent = new Intent(app, ActivityMain.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                safedkStartActivity(app, intent);
            }
        }
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseInfo> call, @NonNull Throwable t) {
        Log.e("onFailure", t.getMessage() != null ? t.getMessage() : "Unknown error occurred");
    }
}

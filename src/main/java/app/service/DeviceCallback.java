/*
 * Retrofit callback for a device request: when the body's status is "success" it clears the
 * NEED_REGISTER flag in the app's preferences, and on failure it only logs.
 */
package app.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.connection.response.ResponseDevice;
import com.rallevik.rtxmodformcpe.data.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceCallback implements Callback<ResponseDevice> {
    public final MyApplication app;

    public DeviceCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseDevice> call, @NonNull Response<ResponseDevice> response) {
        ResponseDevice resp = response.body();
        // A null body, as from an error response, or any other status leaves NEED_REGISTER
        // untouched.
        if (resp != null && resp.status.equals("success")) {
            app.prefs.prefs.edit().putBoolean("NEED_REGISTER", false).apply();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseDevice> call, @NonNull Throwable t) {
        // A Throwable's message can be null, so a fixed text is logged in that case.
        String message = t.getMessage() != null ? t.getMessage() : "Unknown error occurred";
        Log.e("onFailure", message);
    }
}

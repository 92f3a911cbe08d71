/*
 * Volley success listener for the splash screen that stores the response body under key "config"
 * in the private "config_app" preferences.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.rallevik.rtxmodformcpe.ActivitySplash;

public final class ConfigResponseListener implements Response.Listener {

    public final ActivitySplash splash;

    public ConfigResponseListener(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onResponse(Object response) {
        // The response is cast to String, so any other response type throws ClassCastException
        // here.
        String config = ((String) response);
        SharedPreferences.Editor sharedPreferencesEditor = splash.getSharedPreferences("config_app", Context.MODE_PRIVATE).edit();
        sharedPreferencesEditor.putString("config", config);
        // apply writes the preference asynchronously.
        sharedPreferencesEditor.apply();
    }

}

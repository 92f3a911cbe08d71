package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.handlers.BaseActivity;
import app.handlers.ConfigResponseListener;
import app.handlers.ConsentInfoUpdateFailureListener;
import app.handlers.ConsentInfoUpdateSuccessListener;
import app.handlers.SplashErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Launcher: stores the remote config, runs the consent check, then opens the main screen.
 */
public class ActivitySplash extends BaseActivity {
    /**
     * Static so that the consent state can be read after the splash has finished.
     */
    public static ConsentInformation consentInformation;

    /**
     * The screen opened once the splash is done.
     */
    public Class<?> nextScreen = ActivityMain.class;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The body is stored by ConfigResponseListener; an error leaves the stored config as it was.
        StringRequest configRequest = new StringRequest(Request.Method.GET, RestAdapter.configUrl(),
                new ConfigResponseListener(this), SplashErrorListener.instance);
        // The config request runs alongside the consent check. Nothing waits for it before moving
        // on.
        Volley.newRequestQueue(this).add(configRequest);

        // Consent is requested with the user not marked as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The shared failure listener only logs, so the splash moves on here as well.
        consentInformation.requestConsentInfoUpdate(this, params,
                new ConsentInfoUpdateSuccessListener(this, this),
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        ConsentInfoUpdateFailureListener.instance.onConsentInfoUpdateFailure(formError);
                        // After a failure the splash waits 2 seconds, then opens nextScreen
                        // anyway.
                        proceedAfterDelay(nextScreen, 2L);
                    }
                });
        MyApplication.getInstance().logEvent(getClass());
    }

    /**
     * Opens next after the given number of seconds and closes the splash.
     */
    public void proceedAfterDelay(final Class<?> next, long seconds) {
        // The no-argument Handler uses the looper of the current thread, here the main thread, so
        // startActivity runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ActivitySplash.this, next));
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, seconds * 1000);
    }
}

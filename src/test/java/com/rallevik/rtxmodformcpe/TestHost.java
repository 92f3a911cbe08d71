package com.rallevik.rtxmodformcpe;

import android.content.Context;
import android.provider.Settings;

import com.android.billingclient.api.BillingStore;
import com.google.android.gms.ads.AdDelivery;
import com.rallevik.rtxmodformcpe.room.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * The host's part in tests: one API stand-in server per test JVM with the app's settings pointed
 * at it, a fresh Room database, billing and ad stand-in state, screen statics and snackbar queue
 * per test, and waiting for network answers on the main looper.
 */
public class TestHost {

    /**
     * Stays null when api.base.url was already set outside the JVM; StartupTest.storedDevice needs
     * it set.
     */
    public static ApiServer server;

    /** Call from @Before. */
    public static void setUp() throws Exception {
        startServer(RuntimeEnvironment.getApplication());
        // Cleared so each test gets its own database.
        AppDatabase.instance = null;
        BillingStore.clear();
        AdDelivery.nextLoadError = null;
        ActivityNotification.instance = null;
        ActivityMain.isActivityVisible = false;
        // Material's snackbar queue is a process-wide singleton that outlives each test here.
        ReflectionHelpers.setStaticField(
                Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /**
     * Runs before MyApplication.onCreate (from TestMyApplication): starts the server unless the
     * settings already point somewhere, and gives the device the ANDROID_ID a phone has.
     */
    public static void startServer(Context context) throws Exception {
        if (System.getProperty("api.base.url") == null) {
            server = ApiServer.start(0);
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("api.base.url", base);
            System.setProperty("config.url", base + "config");
            System.setProperty("media.base.url", base);
        }
        // Set on every call, because StartupTest expects the device id "host-device-1".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device-1");
    }

    /** Runs the main looper until the condition holds (checked on the main thread), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms make the 10 s limit, not counting the time spent running the looper.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Lets pending network answers arrive and runs what they post, for about one second. */
    public static void settle() throws InterruptedException {
        // 20 rounds of 50 ms make about one second; the final idle runs whatever arrived during
        // the last sleep.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}

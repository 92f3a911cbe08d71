package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.gson.JsonObject;
import com.rallevik.rtxmodformcpe.data.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // Every test starts from UNKNOWN consent; the REQUIRED case sets its own state.
        ConsentInformation.setTestState(ConsentInformation.ConsentStatus.UNKNOWN, false);
    }

    /**
     * Nothing may start before the delay; idling 3 s covers the 2 s delay with a margin.
     */
    static void assertOpensMainAfterTwoSeconds(ActivitySplash splash) {
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStoresConfigThenOpensMain() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The config comes over the network from the local server, so this waits for it to be
        // stored.
        TestHost.waitFor(() -> !CommonUtils.getConfig(splash).isEmpty());
        assertTrue(CommonUtils.getConfig(splash).contains("weekly_sub"));
        assertOpensMainAfterTwoSeconds(splash);
    }

    @Test
    public void requiredConsentShowsFormBeforeMain() {
        ConsentInformation.setTestState(ConsentInformation.ConsentStatus.REQUIRED, true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the stand-in form answers OBTAINED when shown
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ActivitySplash.consentInformation.getConsentStatus());
        assertOpensMainAfterTwoSeconds(splash);
    }

    @SuppressWarnings("unchecked")
    static JsonObject storedDevice(String id) throws Exception {
        // Reads the server's private in-memory device map by reflection; TestHost.server must be
        // the server started in this JVM.
        Field field = ApiServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(TestHost.server);
        Field devices = store.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        // Server threads may write the map while the test reads it, so the read holds the store's
        // monitor.
        synchronized (store) {
            return ((Map<String, JsonObject>) devices.get(store)).get(id);
        }
    }

    @Test
    public void appRegistersDeviceOnceAndSubscribesTopic() throws Exception {
        MyApplication app = MyApplication.getInstance();
        SharedPreferences prefs = app.prefs.prefs;
        assertTrue(prefs.getBoolean("SUBSCRIBE_NOTIF", false));
        // onCreate ran before TestHost gave the device its ANDROID_ID: register again as on a fresh install
        prefs.edit().remove("NEED_REGISTER").commit();
        // Two calls may add only one attempt: once NEED_REGISTER is false, the second call must
        // register nothing.
        int attempts = app.registerRetries;
        app.registerFcmToken();
        TestHost.waitFor(() -> !prefs.getBoolean("NEED_REGISTER", true) && storedDevice("host-device-1") != null);
        app.registerFcmToken();
        assertEquals(attempts + 1, app.registerRetries);
        // The server must store the same token the app keeps in FCM_PREF_KEY.
        assertEquals(prefs.getString("FCM_PREF_KEY", null), storedDevice("host-device-1").get("regid").getAsString());
    }
}

package com.rallevik.rtxmodformcpe;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.e.y;
import com.applovin.impl.sdk.network.b_2.c_2;
import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.debug.FeatureTestLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * The overrides give fixed values, so the built body and the answers can be checked.
     */
    static class DevicePost extends y {
        DevicePost(p sdk) {
            super("DevicePost", sdk);
        }

        public String a() {
            return "register_device";
        }

        public void a(JSONObject body) {
            JsonUtils.putString(body, "device_id", "applovin-device");
        }

        public int h() {
            return 5000;
        }
    }

    /**
     * Whichever callback fires adds a line. poll gives null after 10 seconds if none fires, so the
     * test fails instead of hanging.
     */
    static String post(y task, JSONObject body) throws InterruptedException {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        task.a(body, new c_2<JSONObject>() {
            public void a(int code, String error, JSONObject empty) {
                answers.add("failed " + code);
            }

            public void a(JSONObject response, int code) {
                answers.add(response.optString("status") + " " + code);
            }
        });
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void requestBodyFollowsFlagsAndPostForwardsAnswers() throws Exception {
        p sdk = new p();
        sdk.baseUrl = TestHost.server.baseUrl();
        // Under these two settings the body has neither cuid nor compass_random_token, as asserted
        // below.
        sdk.settings.put(b_2.dN.name, false);
        sdk.settings.put(b_2.bh.name, 0);
        DevicePost task = new DevicePost(sdk);
        JSONObject body = task.i();
        assertFalse(body.has("cuid"));
        assertFalse(body.has("compass_random_token"));
        assertEquals(sdk.q(), body.getString("applovin_random_token"));
        assertEquals("applovin-device", body.getString("device_id"));
        sdk.userIdentifier = "user-7";
        // Each call to i() builds a new body, so it picks up the identifier set after the first
        // one.
        assertEquals("user-7", task.i().getString("cuid"));

        assertEquals("success 200", post(task, body));
        // Appending a path the server does not serve gives 404, which reaches the failure
        // callback.
        sdk.baseUrl += "missing/";
        assertEquals("failed 404", post(task, body));

        FeatureTestLogger.logDummyInteger(() -> 7);
        assertEquals("Java 8 Default method feature test getDummyInteger(): 7",
                ShadowLog.getLogsForTag("Java8FeatureTest").get(0).msg);
    }
}

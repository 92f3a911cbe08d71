package com.rallevik.rtxmodformcpe.data;

import com.rallevik.rtxmodformcpe.TestHost;

/**
 * Robolectric uses this in place of MyApplication in every test. On a phone Retrofit sees the
 * Dalvik VM and delivers its callbacks on the main thread; the host says the same here, and
 * points the app at the API stand-in before it starts.
 */
public class TestMyApplication extends MyApplication {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Override
    public void onCreate() {
        try {
            TestHost.startServer(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

package com.rallevik.rtxmodformcpe.data;

/**
 * Robolectric uses this in place of MyApplication in every test. On a phone Retrofit sees the
 * Dalvik VM and delivers its callbacks on the main thread; the host says the same here.
 */
public class TestMyApplication extends MyApplication {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }
}

// Stand-in for Firebase Analytics com.google.firebase.analytics.FirebaseAnalytics: logEvent and the
// internal field b_4 (decompiled name of field b) both log the event to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final MeasurementProxy b_4 = new MeasurementProxy();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        b_4.zzy(name, params);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }
}

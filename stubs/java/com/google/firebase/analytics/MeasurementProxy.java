// Part of the Firebase Analytics stand-in: the type of FirebaseAnalytics.b_4, whose zzy(name, params)
// the app calls directly; it logs the event (the real type is internal and unnamed in the code).
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public class MeasurementProxy {

    MeasurementProxy() {
    }

    public void zzy(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + " " + params);
    }
}

// Stand-in for Firebase com.google.firebase.FirebaseApp: initializeApp(Context) makes the default
// app once.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.i("FirebaseApp", "Default FirebaseApp initialized");
        }
        return defaultApp;
    }
}

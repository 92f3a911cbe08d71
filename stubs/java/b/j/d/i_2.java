// Stand-in for Firebase com.google.firebase.FirebaseApp under its obfuscated name b.j.d.i_2;
// g(Context) stands for FirebaseApp.initializeApp(Context): it makes the default app once.
package b.j.d;

import android.content.Context;
import android.util.Log;

public class i_2 {

    private static i_2 defaultApp;

    public static synchronized i_2 g(Context context) {
        if (defaultApp == null) {
            defaultApp = new i_2();
            Log.i("FirebaseApp", "Default FirebaseApp initialized");
        }
        return defaultApp;
    }
}

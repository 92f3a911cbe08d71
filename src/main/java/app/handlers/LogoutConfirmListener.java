/*
 * Logout confirmation handler that clears the stored user under "USER_PREF_KEY", drops the
 * in-memory current user, and then calls the settings screen's onResume directly.
 */
package app.handlers;

import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivitySettings;
import com.rallevik.rtxmodformcpe.data.MyApplication;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public LogoutConfirmListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication application = MyApplication.getInstance();
        // In SharedPreferences, putting null for a key removes that key.
        application.prefs.prefs.edit().putString("USER_PREF_KEY", null).apply();
        application.currentUser = null;
        settings.onResume();
    }
}

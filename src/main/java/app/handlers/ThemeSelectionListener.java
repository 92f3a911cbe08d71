package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.rallevik.rtxmodformcpe.ActivitySettings;
import com.rallevik.rtxmodformcpe.ActivitySplash;
import com.safedk.android.utils.Logger;

import app.ads.AppUtils;

public class ThemeSelectionListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public ThemeSelectionListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen list index is stored as SETTINGS_THEME, and apply writes it in the
        // background.
        settings.settings.prefs.edit().putInt("SETTINGS_THEME", which).apply();
        // The label reads the index back through getTheme, so themes needs an entry for every
        // offered option.
        settings.themeText.setText(settings.themes[settings.settings.getTheme()]);
        AppUtils.applyThemeMode(settings);
        dialog.dismiss();
        Intent intent = new Intent(settings.getApplicationContext(), ActivitySplash.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above the splash if it is already in the
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivitySafely(settings, intent);
    }

    // Logs the call and skips a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}

/*
 * Dialog button handler on the settings screen that starts clearing the image cache on a new
 * background thread and immediately shows a short snackbar.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivitySettings;
import com.rallevik.rtxmodformcpe.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ads.CacheClearTask;

public class ClearImageCacheListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public ClearImageCacheListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The application context, not the activity, is passed to the background task.
        final Context context = settings.getApplicationContext();
        // Any exception from creating or starting the thread is ignored, and the snackbar appears
        // regardless, without waiting for the clearing to finish.
        try {
            new Thread(new CacheClearTask(context)).start();
        } catch (Exception ignored) {

        }
        final Snackbar snackbar = Snackbar.make(
                settings.parentView,
                settings.getString(R.string.message_after_clear_image_cache),
                BaseTransientBottomBar.LENGTH_SHORT
        );
        snackbar.show();
    }
}

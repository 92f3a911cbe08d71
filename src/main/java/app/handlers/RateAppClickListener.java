package app.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityMain;
import com.safedk.android.utils.Logger;

/**
 * Builds the store link from the running activity's package name, not from a constant.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final ActivityMain activity;

    public RateAppClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivitySafely(activity, marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }


    /**
     * Logs the call, then starts the activity.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently and nothing is started.
        if(intent == null)
            return;
        activity.startActivity(intent);
    }
}

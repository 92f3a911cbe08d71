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
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        try {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, browser);
        } catch (ActivityNotFoundException e) {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }


    /**
     * Logs the call, then starts the activity.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently and nothing is started.
        if(intent == null)
            return;
        activity.startActivity(intent);
    }
}

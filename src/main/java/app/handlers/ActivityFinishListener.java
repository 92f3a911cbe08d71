/*
 * Click listener that closes the notification dialog activity it was built with, by calling finish
 * on it each time the bound view is tapped.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityDialogNotification;

public class ActivityFinishListener implements View.OnClickListener {
    public final ActivityDialogNotification notification;

    public ActivityFinishListener(ActivityDialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        notification.finish();
    }
}

/*
 * Delete button of a single-notification dialog activity. It always finishes the dialog. When the
 * notification was opened from the list rather than from a push, it also removes the notification
 * from the database and from the notification screen's adapter, then shows a snackbar on that
 * screen.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityDialogNotification;
import com.rallevik.rtxmodformcpe.ActivityNotification;
import com.rallevik.rtxmodformcpe.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ui.adapter.NotificationAdapter;

public class NotificationDialogDeleteListener implements View.OnClickListener {
    public final ActivityDialogNotification notification;

    public NotificationDialogDeleteListener(ActivityDialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        notification.finish();
        // Push-opened dialogs and position -1 have no list row to remove, so only finish happens.
        if (!notification.fromPush && notification.position != -1) {
            notification.notificationDao.deleteNotificationById(notification.notificationEntity.id);
            // The adapter is reached through the static ActivityNotification.instance, so that
            // screen must already exist.
            NotificationAdapter adapter = ActivityNotification.instance.notificationAdapter;
            // remove(int) removes by index; for example, position 3 removes the fourth row.
            adapter.items.remove(notification.position);
            // notifyDataSetChanged redraws the whole list after the removal.
            adapter.notifyDataSetChanged();
            final Snackbar snackbar = Snackbar.make(
                    ActivityNotification.instance.rootView,
                    R.string.delete_success,
                    BaseTransientBottomBar.LENGTH_SHORT
            );
            snackbar.show();
        }
    }
}

/*
 * Confirm handler for deleting all notifications: it dismisses the dialog, deletes every stored
 * notification through the DAO, reloads the list and shows a success snackbar.
 */
package app.handlers;

import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivityNotification;
import com.rallevik.rtxmodformcpe.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class NotificationDeleteListener implements DialogInterface.OnClickListener {
    public final ActivityNotification notification;

    public NotificationDeleteListener(ActivityNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        notification.notificationDao.deleteAllNotifications();
        // The reload comes after the delete so that the list matches the emptied store.
        notification.loadNotifications();
        final Snackbar snackbar = Snackbar.make(
                notification.rootView,
                R.string.delete_success,
                BaseTransientBottomBar.LENGTH_SHORT
        );
        snackbar.show();
    }
}

package app.handlers;

import app.ui.adapter.NotificationAdapter;

import com.rallevik.rtxmodformcpe.ActivityNotification;

/**
 * Holds the notification activity. This class body declares no methods of its own.
 */
public class NotificationHandler implements NotificationAdapter.ItemClickListener {
    public final ActivityNotification notification;

    public NotificationHandler(ActivityNotification notification) {
        this.notification = notification;
    }

}

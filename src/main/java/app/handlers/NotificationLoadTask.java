/*
 * Loads one page of up to 30 notifications from the DAO and appends it to the notification list
 * adapter, replacing the loading row and then refreshing the empty view.
 */
package app.handlers;

import com.rallevik.rtxmodformcpe.ActivityNotification;

import java.util.List;

import app.model.NotificationEntity;
import app.ui.adapter.NotificationAdapter;

public class NotificationLoadTask implements Runnable {
    public final ActivityNotification notification;
    public final int page;

    public NotificationLoadTask(ActivityNotification notification, int page) {
        this.notification = notification;
        this.page = page;
    }

    @Override
    public void run() {
        // The offset is page times 30: page 2 skips 60 rows and loads up to 30.
        List<NotificationEntity> result = notification.notificationDao.getNotifications(30, (page * 30));
        NotificationAdapter adapter = notification.notificationAdapter;
        adapter.removeLoading();
        // The count is read after removeLoading, so new items start where the loading row was.
        int positionStart = adapter.getItemCount();
        int itemCount = result.size();
        adapter.items.addAll(result);
        // An empty page gives itemCount 0, so nothing is inserted.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
        notification.updateEmptyView();
    }
}

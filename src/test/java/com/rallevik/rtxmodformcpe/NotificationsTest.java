package com.rallevik.rtxmodformcpe;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.rallevik.rtxmodformcpe.fcm.FcmMessagingService;
import com.rallevik.rtxmodformcpe.room.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.model.NotificationEntity;
import app.ui.adapter.NotificationAdapter;
import app.ui.data.CacheDao;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of pushes: how they are stored through the Room dao, posted to the system,
 * listed with paging, shown on the toolbar badge, and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    CacheDao dao;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // The dao comes from the application's AppDatabase instance, so rows written here are the
        // ones the screens under test read.
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
    }

    @Test
    public void pushIsStoredUnreadPostedListedThenOpenedReadAndDeleted() throws Exception {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        // The data map carries "obj_id" as the string "5"; it must come back as objectId 5L.
        service.onMessageReceived(new RemoteMessage(Map.of("title", "New pack", "content", "Ten maps", "type", "NEWS", "obj_id", "5")));
        // Page of at most 30 rows from offset 0; the one push just received is at index 0.
        NotificationEntity stored = dao.getNotifications(30, 0).get(0);
        assertEquals("Ten maps", stored.content);
        assertEquals(5L, (long) stored.objectId);
        assertFalse(stored.isRead);
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("New pack", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent is read from the PendingIntent it was wrapped in. It must open the dialog
        // screen and carry the from-notification flag.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ActivityDialogNotification.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("key.EXTRA_FROM_NOTIF", false));

        ActivityNotification list = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        View row = ReviewsTest.row(list.recyclerView, 0);
        assertEquals("New pack", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread).getVisibility());
        ((ViewGroup) row.findViewById(R.id.lyt_parent)).getChildAt(0).performClick();
        ActivityDialogNotification dialog = AccountsTest.next(list, ActivityDialogNotification.class);
        // Opening the dialog screen is what marks the push read; the unread count is 0 before any
        // further action.
        assertEquals(0, (int) dao.countUnreadNotifications());
        dialog.findViewById(R.id.bt_delete).performClick();
        assertTrue(dialog.isFinishing());
        // Deleting from the dialog also empties the list screen's adapter, not only the table.
        assertEquals(0, list.notificationAdapter.getItemCount());
        assertEquals(0, (int) dao.countNotifications());
    }

    /**
     * Idles the main looper first so any pending badge update has run before the badge view is
     * read.
     */
    static TextView badge(ActivityMain main) {
        ShadowLooper.idleMainLooper();
        return main.toolbar.getMenu().findItem(R.id.action_notification).getActionView().findViewById(R.id.notification_badge);
    }

    @Test
    public void bellShowsUnreadCountAfterPushesAndHidesItOnceReadOrDeleted() throws Exception {
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of("title", "One", "content", "a", "type", "NORMAL")));
        Thread.sleep(5); // the service keys each push by its arrival time in ms
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Two", "content", "b", "type", "NORMAL")));
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals("2", badge(main).getText().toString());

        // Takes whichever push the dao lists first. Marking it read must leave exactly one unread.
        NotificationEntity first = dao.getNotifications(30, 0).get(0);
        first.isRead = true;
        // Inserting an entity whose id already exists updates that row rather than adding a third
        // one, so the unread count drops from 2 to 1.
        dao.insertNotification(first);
        // The badge is only re-read on resume, so the pause and resume pair is needed after each
        // change to the table.
        controller.pause().resume();
        assertEquals("1", badge(main).getText().toString());
        dao.deleteAllNotifications();
        controller.pause().resume();
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    @Test
    public void thirtyOneStoredPageIntoSecondPageThenDeleteAllEmpties() throws Exception {
        // 31 rows with createdAt 1001 to 1031. Newest first, id 31 leads page one (30 rows) and id
        // 1 is the only row on page two.
        for (long id = 1; id <= 31; id++) {
            NotificationEntity entity = new NotificationEntity();
            entity.id = id;
            entity.title = "Notice " + id;
            entity.type = "NORMAL";
            entity.createdAt = 1000 + id;
            dao.insertNotification(entity);
        }
        ActivityNotification list = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        NotificationAdapter adapter = list.notificationAdapter;
        assertEquals(30, adapter.getItemCount());
        assertEquals(31L, (long) adapter.items.get(0).id);
        HomeFeedTest.scrollToEnd(list.recyclerView);
        // The last slot can be null while the next page is pending, so the wait also requires a
        // real item at position 30.
        until(() -> adapter.getItemCount() == 31 && adapter.items.get(30) != null);
        assertEquals(1L, (long) adapter.items.get(30).id);

        shadowOf(list).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, (int) dao.countNotifications());
        // With nothing left, lyt_failed doubles as the empty view and shows no_notifications.
        assertEquals(View.VISIBLE, list.findViewById(R.id.lyt_failed).getVisibility());
        assertEquals(list.getString(R.string.no_notifications),
                ((TextView) list.findViewById(R.id.failed_message)).getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the confirmation goes first (AccountsTest.refused)
        shadowOf(list).clickMenuItem(R.id.action_delete);
        // Delete on an already empty list shows msg_notif_empty instead of a confirmation dialog.
        until(() -> AccountsTest.shows(list.rootView, list.getString(R.string.msg_notif_empty)));
    }
}

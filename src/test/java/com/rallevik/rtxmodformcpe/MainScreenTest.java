package com.rallevik.rtxmodformcpe;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.rallevik.rtxmodformcpe.data.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import app.screens.BookmarksFragment;
import app.screens.HomeFragment;
import app.screens.TopicFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // The drawer's GDPR row is asserted visible under this consent state.
        ConsentInformation.setTestState(ConsentInformation.ConsentStatus.OBTAINED, false);
    }

    /** Clicks the view; returns the started activity's class, or the started intent's data. */
    static String opened(ActivityMain main, View view) {
        view.performClick();
        // Idles so work posted by the click runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Explicit intents are reduced to the simple class name. Others, such as the store and web
        // links, are compared by their data string.
        return intent.getComponent() != null ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : intent.getDataString();
    }

    static Object shownFragment(ActivityMain main, int row) {
        main.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // frame_container holds the current drawer screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void drawerRowsHeaderAndMenuOpenTheirTargets() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nav_manage_gdpr).getVisibility());

        assertTrue(shownFragment(main, R.id.nav_menu_categories) instanceof TopicFragment);
        assertEquals(main.getString(R.string.title_menu_topic), main.toolbarTitle.getText().toString());
        assertTrue(shownFragment(main, R.id.nav_menu_saved) instanceof BookmarksFragment);
        assertTrue(shownFragment(main, R.id.nav_menu_home) instanceof HomeFragment);
        assertEquals(main.getString(R.string.title_menu_home), main.toolbarTitle.getText().toString());

        // Rows and targets pair by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.nav_menu_community, R.id.nav_menu_streams, R.id.nav_menu_remove_ads,
                R.id.nav_menu_notif, R.id.nav_menu_help, R.id.nav_menu_faq, R.id.nav_menu_rate,
                R.id.login_logout, R.id.name, R.id.settings, R.id.discord};
        String[] targets = {"ActivityWebView", "ActivityWebView", "ActivityShop",
                "ActivityNotification", "ActivityHelpAlt", "ActivityFaq",
                "market://details?id=" + main.getPackageName(), "ActivityRegister", "ActivityRegister",
                "ActivitySettings", "https://discord.gg/example"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(targets[i], opened(main, main.findViewById(rows[i])));
        }

        main.findViewById(R.id.nav_menu_disclaimer).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.update).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close) != null);

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(ActivitySearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_premium);
        assertEquals(ActivityShop.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ActivityNotification",
                opened(main, main.toolbar.getMenu().findItem(R.id.action_notification).getActionView()));

        main.removeAdsButton.performClick();
        assertTrue(main.shopDialog.isShowing());
        // The shop dialog shows the same price that getProductPrice returns.
        assertEquals(main.getProductPrice(), ((TextView) main.shopDialog.findViewById(R.id.subs_price)).getText().toString());
    }

    @Test
    public void updateDialogOnlyWhenInfoSaysInactive() throws Exception {
        MyApplication app = MyApplication.getInstance();
        Robolectric.buildActivity(ActivityMain.class).setup();
        // A connectivity broadcast is what makes the app fetch app info.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.waitFor(() -> app.appInfo != null);
        assertTrue(app.appInfo.active);
        assertNull(shadowOf(app).getNextStartedActivity());

        // versions below the server's minimum are inactive
        app.appInfo = null;
        // Version code 0 is below any minimum the server gives.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.waitFor(() -> app.appInfo != null);
        assertFalse(app.appInfo.active);
        // Inactive info restarts the main screen, and the restarted screen shows the update
        // dialog.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(ActivityMain.class, restart).setup();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(update.findViewById(R.id.bt_update) != null);
    }

    @Test
    public void dailyAlarmAtHalfPastFivePostsReminder() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // A daily repeating wake-up alarm at 17:30 local time.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // Firing the alarm's pending intent posts exactly one reminder notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(main.getString(R.string.reminder_title), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}

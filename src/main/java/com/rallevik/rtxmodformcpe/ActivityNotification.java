/*
 * Screen that shows notifications stored in the local database. loadNotifications clears the
 * adapter, loads the first 30 rows, toggles the empty message and gives the adapter a load-more
 * listener holding this activity and the total row count, which the scroll listener uses for later
 * pages. The delete menu item asks for confirmation and hands the work to
 * NotificationDeleteListener. A static instance field exposes the live screen until it is
 * destroyed.
 */
package com.rallevik.rtxmodformcpe;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.AppUtils;
import app.handlers.BaseActivity;
import app.handlers.NotificationDeleteListener;
import app.handlers.NotificationHandler;
import app.model.NotificationEntity;
import app.ui.adapter.NotificationAdapter;
import app.ui.data.CacheDao;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.room.AppDatabase;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists stored notifications 30 at a time as the list scrolls and lets the user delete them.
 */
public class ActivityNotification extends BaseActivity {
    public static ActivityNotification instance = null;

    public CacheDao notificationDao;
    public NotificationAdapter notificationAdapter;
    public RecyclerView recyclerView;

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Holds the most recently created instance until it is destroyed.
        instance = this;
        // Same DAO as the main screen, so its unread count in onResume reflects changes made here.
        notificationDao = AppDatabase.getInstance(this).getDao();
        getSharedPreferences("MAIN_PREF", MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(this);

        // Toolbar & ActionBar
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        getSupportActionBar().setTitle(null);
        toolbarTitle.setText(R.string.title_activity_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.tintOverflowIcon(toolbar, getResources().getColor(R.color.white));
        AppUtils.setupStatusBar(this);

        // display
        rootView = findViewById(android.R.id.content);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled by loadNotifications.
        notificationAdapter = new NotificationAdapter(this, recyclerView, new ArrayList<>());

        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.clickListener = new NotificationHandler(this);

        loadNotifications();
        AdHelper.loadBannerAd(this);
        getWindow();
        MyApplication.getInstance().logEvent(getClass());
    }

    public final void loadNotifications() {
        notificationAdapter.wipe();
        // Page 1 is limit 30 at offset 0; any rows past the 30th arrive only through the load-more
        // listener.
        List<NotificationEntity> notifications = notificationDao.getNotifications(30, 0);
        notificationAdapter.insertData(notifications);
        // Runs after the insert so the empty message reflects the new item count.
        updateEmptyView();

        int notifCount = notificationDao.countNotifications();
        // NotificationScrollListener loads the next page of 30 while notifCount is above the rows
        // shown. notifCount is read once per loadNotifications, so later rows count only after a
        // reload.
        notificationAdapter.loadMoreListener = new NotificationLoadMoreListener(this, notifCount);
    }

    /**
     * The load-more listener NotificationScrollListener reads: this screen and the stored count.
     */
    public static class NotificationLoadMoreListener implements NotificationAdapter.LoadMoreListener {
        public final ActivityNotification activity;
        public final int totalCount;

        public NotificationLoadMoreListener(ActivityNotification activity, int totalCount) {
            this.activity = activity;
            this.totalCount = totalCount;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.action_delete) {
            // perform delete action
            if (notificationAdapter.getItemCount() == 0) {
                Snackbar.make(rootView, R.string.msg_notif_empty, Snackbar.LENGTH_SHORT).show();
                return true;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_delete_confirm);
            // The message is the confirm text with the screen title appended directly, with no
            // separator added here.
            builder.setMessage(getString(R.string.content_delete_confirm) + getString(R.string.title_activity_notification));
            builder.setPositiveButton(R.string.YES, new NotificationDeleteListener(this));
            builder.setNegativeButton(R.string.CANCEL, null);
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the failure layout as the empty state: retry is hidden, the message is set to the
     * no-notifications text, and the layout is shown only when the adapter has no items.
     */
    public final void updateEmptyView() {
        View failedView = findViewById(R.id.lyt_failed);
        View retry = findViewById(R.id.failed_retry);
        retry.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.failed_message)).setText(R.string.no_notifications);
        if (notificationAdapter.getItemCount() == 0) failedView.setVisibility(View.VISIBLE);
        else failedView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_notification, menu);
        AppUtils.tintMenuIcons(menu, getResources().getColor(R.color.colorTextAction));
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on return, so changes made while this screen was paused are shown
        // without a reload.
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older screen
        // does not erase a newer one.
        if (instance == this) instance = null;
    }
}

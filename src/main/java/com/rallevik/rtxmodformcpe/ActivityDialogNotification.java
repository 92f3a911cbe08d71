package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AppUtils;
import app.handlers.ActivityFinishListener;
import app.handlers.BaseActivity;
import app.handlers.NotificationDialogDeleteListener;
import app.model.NotificationEntity;
import app.ui.data.CacheDao;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.SearchFilter;
import com.rallevik.rtxmodformcpe.model.Topic;
import com.rallevik.rtxmodformcpe.model.type.NotifType;
import com.rallevik.rtxmodformcpe.room.AppDatabase;

import java.util.ArrayList;

/**
 * One notification in a dialog, opened from the list or from a push. Open leads to what its type
 * names; delete is offered only when it was opened from the list.
 */
public class ActivityDialogNotification extends BaseActivity {

    public boolean fromPush;
    public int position;
    public NotificationEntity notificationEntity;
    public CacheDao notificationDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_notification);

        notificationDao = AppDatabase.getInstance(this).getDao();
        // The caller must pass a NotificationEntity here. Every later step reads it without a null
        // check.
        notificationEntity = (NotificationEntity) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        fromPush = getIntent().getBooleanExtra("key.EXTRA_FROM_NOTIF", false);
        // -1 is the value when no position was passed, and it is what hides delete below.
        position = getIntent().getIntExtra("key.EXTRA_FROM_POSITION", -1);

        // Opening it marks it read in storage too, so the unread badge counts it no more.
        notificationEntity.isRead = true;
        notificationDao.insertNotification(notificationEntity);

        ((TextView) findViewById(R.id.title)).setText(notificationEntity.title);
        ((TextView) findViewById(R.id.content)).setText(notificationEntity.content);
        ((TextView) findViewById(R.id.type)).setText(AppUtils.getNotifTypeLabel(this, notificationEntity.type));
        ImageView image = findViewById(R.id.image);
        // With no image, the view is removed from the layout rather than left empty, and nothing
        // is loaded.
        if (TextUtils.isEmpty(notificationEntity.image)) {
            image.setVisibility(View.GONE);
        } else {
            AppUtils.loadImage(this, image, notificationEntity.image);
        }

        View open = findViewById(R.id.bt_open);
        // A plain notification has nothing to open.
        if (notificationEntity.type.equalsIgnoreCase(NotifType.NORMAL.name())) {
            open.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden. A hidden view gets no clicks, so it
        // never runs for NORMAL.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTarget();
            }
        });
        findViewById(R.id.bt_close).setOnClickListener(new ActivityFinishListener(this));
        View delete = findViewById(R.id.bt_delete);
        // Both checks mean the same thing: the dialog was not opened from the list, so there is no
        // list row to remove.
        if (fromPush || position == -1) {
            delete.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new NotificationDialogDeleteListener(this));
        MyApplication.getInstance().logEvent(getClass());
    }

    /**
     * NEWS opens the item, TOPIC the search for that topic, LINK the web view and IMAGE the
     * gallery. The dialog stays open under them.
     */
    public void openTarget() {
        // Types are matched ignoring case. A type that matches none of these does nothing, and a
        // null type throws.
        String type = notificationEntity.type;
        if (type.equalsIgnoreCase(NotifType.NEWS.name())) {
            News news = new News();
            news.id = notificationEntity.objectId;
            news.title = notificationEntity.title;
            ActivityContentDetails.openContent(this, news, news.source_type);
        } else if (type.equalsIgnoreCase(NotifType.TOPIC.name())) {
            SearchFilter filter = new SearchFilter(new Topic(notificationEntity.objectId, notificationEntity.title));
            // The hint is the topic label with the title appended directly, with no separator
            // added.
            ActivitySearch.navigate(this, filter, getString(R.string.hint_topic) + notificationEntity.title);
        } else if (type.equalsIgnoreCase(NotifType.LINK.name())) {
            AppUtils.openUrl(this, notificationEntity.link, false);
        } else if (type.equalsIgnoreCase(NotifType.IMAGE.name())) {
            // The gallery gets a one-item list holding only this notification's image.
            ArrayList<String> images = new ArrayList<>();
            images.add(notificationEntity.image);
            Intent intent = new Intent(this, ActivityGallery.class);
            intent.putStringArrayListExtra("key.EXTRA_IMGS", images);
            startActivity(intent);
        }
    }
}

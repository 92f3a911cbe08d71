package com.rallevik.rtxmodformcpe.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.model.NotificationEntity;
import app.push.image.NotificationImageLoader;

import com.rallevik.rtxmodformcpe.ActivityDialogNotification;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.type.NotifType;
import com.rallevik.rtxmodformcpe.room.AppDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stores each push message as an unread notification and posts it, with its image when the image
 * loads within IMAGE_TIMEOUT ms.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    /**
     * Notifications and their channel share this id, so it must not change or the channel the user
     * set up is lost.
     */
    public static final String CHANNEL_ID = "push";
    /**
     * 10000 ms, that is 10 seconds to wait for the image before posting without it.
     */
    public static final long IMAGE_TIMEOUT = 10000;

    /**
     * Image loads and the timeout both run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask;

    public interface LoadCallback {
        void onLoadCompleted(Bitmap bitmap);

        void onFailed();
    }

    /**
     * A new token has to reach the API, so registration is asked for again as at start-up.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MyApplication app = MyApplication.getInstance();
        app.prefs.prefs.edit().putBoolean("NEED_REGISTER", true).apply();
        app.registerFcmToken();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        final NotificationEntity notification = new NotificationEntity();
        // The receive time in ms serves as the id and, cut to an int, as the notification's
        // request code.
        notification.id = System.currentTimeMillis();
        notification.title = data.get("title");
        notification.content = data.get("content");
        // A message without a type is a plain one.
        notification.type = data.containsKey("type") ? data.get("type") : NotifType.NORMAL.name();
        // A missing or empty obj_id becomes null. A value that is not numeric throws
        // NumberFormatException.
        notification.objectId = TextUtils.isEmpty(data.get("obj_id")) ? null : Long.valueOf(data.get("obj_id"));
        notification.image = data.get("image");
        notification.link = data.get("link");
        notification.createdAt = System.currentTimeMillis();
        notification.isRead = false;
        // The message is stored before anything is posted, so it shows among the notifications
        // even if the image never loads.
        AppDatabase.getInstance(this).getDao().insertNotification(notification);

        if (TextUtils.isEmpty(notification.image)) {
            showNotification(notification, null);
            return;
        }
        // Whichever comes first posts the notification: the loader (which removes pendingTask) or
        // pendingTask after the timeout.
        pendingTask = new Runnable() {
            @Override
            public void run() {
                showNotification(notification, null);
            }
        };
        // The loader calls back with the bitmap, or with onFailed, and either path posts the
        // notification.
        handler.post(new NotificationImageLoader(this, getApplicationContext(), notification.image, new LoadCallback() {
            @Override
            public void onLoadCompleted(Bitmap bitmap) {
                showNotification(notification, bitmap);
            }

            @Override
            public void onFailed() {
                showNotification(notification, null);
            }
        }));
        handler.postDelayed(pendingTask, IMAGE_TIMEOUT);
    }

    /**
     * Tapping the notification opens its dialog, marked as coming from a push.
     */
    public void showNotification(NotificationEntity notification, Bitmap image) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26 (O); creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_channel), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent intent = new Intent(this, ActivityDialogNotification.class);
        intent.putExtra("key.EXTRA_OBJECT", notification);
        intent.putExtra("key.EXTRA_FROM_NOTIF", true);
        // The intent is started from a service, outside any activity, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the low 32 bits of the ms id are kept, so the value can be negative. Each push gets
        // its own request code, so FLAG_UPDATE_CURRENT does not overwrite the extras of another
        // notification.
        int requestCode = notification.id.intValue();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (image != null) {
            builder.setLargeIcon(image);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        } else {
            // With no image, the big text style lets long content expand rather than being cut to
            // one line.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.content));
        }
        manager.notify(requestCode, builder.build());
    }
}

package com.rallevik.rtxmodformcpe.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rallevik.rtxmodformcpe.ActivitySplash;
import com.rallevik.rtxmodformcpe.R;

/**
 * Receiver of ActivityMain's daily alarm: posts the reminder notification, which opens the app.
 */
public class ShowNotification extends BroadcastReceiver {
    public static final String CHANNEL_ID = "daily_reminder";
    public static final int NOTIFICATION_ID = 1730;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver may run with no activity open, so everything below works from the context
        // it is given.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 (O); creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, ActivitySplash.class);
        // A receiver has no activity task of its own, so starting an activity from here needs
        // NEW_TASK.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required from API 31. Request code 0 with the same intent gives back
        // the one existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // One fixed id, so each day's reminder replaces the one before.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

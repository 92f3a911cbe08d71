package app.push.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.g.a.b_2;
import b.g.a.i_2;
import b.g.a.j_2;
import b.g.a.r.j.g_2;
import b.g.a.r.k.d_2;
import b.g.a.t.e_2;

import com.rallevik.rtxmodformcpe.fcm.FcmMessagingService;
import com.rallevik.rtxmodformcpe.fcm.FcmMessagingService.LoadCallback;

import java.util.Objects;

/**
 * Loads the image at imageUrl as a Bitmap and reports the result to callback.
 */
public class NotificationImageLoader implements Runnable {

    public final FcmMessagingService service;
    public final LoadCallback callback;
    public final String imageUrl;
    public final Context context;

    public NotificationImageLoader(FcmMessagingService service, Context context, String imageUrl, LoadCallback callback) {
        this.service = service;
        this.context = context;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        j_2 manager = b_2.d(context);
        Objects.requireNonNull(manager);
        i_2 request = new i_2<>(manager.c, manager, Bitmap.class, manager.d).a(j_2.b_4).y(imageUrl);
        request.w(new g_2() {
            @Override
            public void b(@NonNull Object resource, @Nullable d_2 transition) {
                Bitmap bitmap = (Bitmap) resource;
                callback.onLoadCompleted(bitmap);
                // Removing the service's pending task after delivery keeps it from also running
                // once a result has been given.
                service.handler.removeCallbacks(service.pendingTask);
            }

            @Override
            public void d(@Nullable Drawable drawable) {
                // The failure path clears the same pending task, so it only runs if neither
                // outcome arrives first.
                callback.onFailed();
                service.handler.removeCallbacks(service.pendingTask);
            }
        }, null, request, e_2.a);
    }

}

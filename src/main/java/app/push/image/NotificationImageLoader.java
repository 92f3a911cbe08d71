/*
 * Loads an image from a URL as a Bitmap with Glide when run, and reports the outcome to the given
 * callback. Success hands over the bitmap and failure calls onFailed. Either way, the service's
 * pendingTask is then removed from the service's handler, so that posted task does not run once a
 * result has arrived. The fields are set once in the constructor and are read only inside the
 * Glide target.
 */
package app.push.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.rallevik.rtxmodformcpe.fcm.FcmMessagingService;
import com.rallevik.rtxmodformcpe.fcm.FcmMessagingService.LoadCallback;

import java.util.Objects;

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
        RequestManager manager = Glide.with(context);
        // Throws NullPointerException if Glide returns no manager, before any request is built.
        Objects.requireNonNull(manager);
        RequestBuilder<Bitmap> request = manager.asBitmap().load(imageUrl);
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoadCompleted(resource);
                // Runs after the callback, so the pending task is dropped only once the bitmap has
                // been delivered.
                service.handler.removeCallbacks(service.pendingTask);
            }

            // A cleared load reports nothing; only the ready and failed paths reach the callback
            // or touch the handler.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                callback.onFailed();
                service.handler.removeCallbacks(service.pendingTask);
            }
        });
    }

}

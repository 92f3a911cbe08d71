/*
 * A Runnable that wipes Glide's disk cache. It checks the calling thread and throws
 * IllegalArgumentException on the main thread, so it must be run from a background executor or
 * thread.
 */
package app.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.Objects;

/**
 * Clears the image disk cache; must run on a background thread
 */
public class CacheClearTask implements Runnable {

    public final Context context;

    public CacheClearTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Glide is initialised, if it isn't already, before the thread check.
        Glide glide = Glide.get(context);
        Objects.requireNonNull(glide);
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
    }
}

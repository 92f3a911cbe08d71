package app.ads;

import android.content.Context;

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
        b.g.a.b_2 glide = b.g.a.b_2.b(context);
        Objects.requireNonNull(glide);
        // Throws IllegalArgumentException when this check fails. Post this task to a background
        // executor.
        if (!b.g.a.t.j_2.h()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.d.g.a().clear();
    }
}

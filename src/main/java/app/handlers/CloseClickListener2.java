package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityGallery;

public class CloseClickListener2 implements View.OnClickListener {
    private final ActivityGallery gallery;

    public CloseClickListener2(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Finishing returns the user to whatever activity opened the gallery.
        gallery.finish();
    }
}

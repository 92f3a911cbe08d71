/*
 * Finishes the gallery activity when the attached view is clicked, with no result or other
 * cleanup.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityGallery;

public class GalleryCloseClickListener implements View.OnClickListener {
    private final ActivityGallery gallery;

    public GalleryCloseClickListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.finish();
    }
}

/*
 * Updates the gallery's page label when a page is selected and ignores scroll events. The
 * zero-based position is shown one-based, so the first of 5 pages is formatted with 1 and 5.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.rallevik.rtxmodformcpe.ActivityGallery;
import com.rallevik.rtxmodformcpe.R;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {

    public final ActivityGallery gallery;
    public final int total;

    public GalleryPageListener(ActivityGallery gallery,int total)
    {
        this.gallery=gallery;
        this.total=total;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        gallery.pageIndicator.setText(String.format(gallery.getString(R.string.gallery_page), position + 1, this.total));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

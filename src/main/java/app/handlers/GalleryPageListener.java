package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.rallevik.rtxmodformcpe.ActivityGallery;
import com.rallevik.rtxmodformcpe.R;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {

    public final ActivityGallery gallery;
    public final int total;

    public GalleryPageListener(ActivityGallery activity,int total)
    {
        this.gallery=activity;
        this.total=total;
    }
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        ActivityGallery activity = gallery;
        activity.pageIndicator.setText(String.format(activity.getString(R.string.gallery_page), i + 1, this.total));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

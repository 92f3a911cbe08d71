/*
 * Shows images from a list of URL strings passed in the intent, one per page. onCreate hands the
 * list to ImagePagerAdapter and starts on the first page with the indicator reading page 1 of the
 * total. It passes that total to GalleryPageListener, and GalleryCloseClickListener handles the
 * close button.
 */
package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.handlers.BaseActivity;
import app.handlers.GalleryCloseClickListener;
import app.handlers.GalleryPageListener;
import app.ads.AppUtils;

import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ActivityGallery extends BaseActivity {

    public ViewPager pager;
    public TextView pageIndicator;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // The intent must carry this extra, because getCount, called just below, calls size() on
        // the list.
        imageUrls = getIntent().getStringArrayListExtra("key.EXTRA_IMGS");

        pager = findViewById(R.id.pager);
        pageIndicator = findViewById(R.id.text_page);
        pagerAdapter = new ImagePagerAdapter(this, imageUrls);
        int total = pagerAdapter.getCount();
        pager.setAdapter(pagerAdapter);
        // gallery_page is formatted with a 1-based page number and the total, for example 1 and 5
        // for a five-image list.
        pageIndicator.setText(String.format(getString(R.string.gallery_page), 1, total));
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new GalleryPageListener(this, total));

        findViewById(R.id.btnClose).setOnClickListener(new GalleryCloseClickListener(this));
        AppUtils.setStatusBarColor(this, android.R.color.black);
        getWindow();
        MyApplication.getInstance().logEvent(getClass());
    }

    public class ImagePagerAdapter extends PagerAdapter {

        public Activity activity;
        public List<String> images;
        public LayoutInflater inflater;

        /**
         * Keeps the caller's list itself, so page count and images follow that list.
         */
        public ImagePagerAdapter(Activity activity, List<String> images) {
            this.activity = activity;
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root view of item_gallery_image to be a RelativeLayout, since
            // instantiateItem returns that root as the page key.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh layout, loads images.get(position) into its PhotoView and
            // adds it to the pager. It then returns the view itself as the page key.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.item_gallery_image, container, false);
            PhotoView imageView = imageLayout.findViewById(R.id.image);
            AppUtils.loadImage(activity, imageView, images.get(position));
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This check works because instantiateItem returns the page view as its own key, so an
            // identity comparison finds the page.
            return view == object;
        }
    }
}

// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView: a banner view that layouts
// inflate. loadAd fills it with a plain "Ad" label and reports to its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdDelivery.load("banner", new AdDelivery.LoadResult() {
            @Override
            public void loaded() {
                if (destroyed) {
                    return;
                }
                if (getChildCount() == 0) {
                    TextView label = new TextView(getContext());
                    label.setText("Ad");
                    label.setGravity(Gravity.CENTER);
                    label.setTextColor(Color.DKGRAY);
                    label.setBackgroundColor(Color.LTGRAY);
                    label.setPadding(0, 16, 0, 16);
                    addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void failed(LoadAdError error) {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        adListener = null;
    }
}

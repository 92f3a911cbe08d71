// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView: a banner view that layouts
// inflate. loadAd fills it with a plain "Ad" label on the main looper; a failed load leaves it empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Failures are dropped; the real AdView reports them to its AdListener.
        AdDelivery.load("banner", () -> {
            if (!destroyed && getChildCount() == 0) {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.DKGRAY);
                label.setBackgroundColor(Color.LTGRAY);
                label.setPadding(0, 16, 0, 16);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }, error -> {
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

/*
 * Closes the review screen by finishing its activity when the close view is tapped.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityReview;

public class ReviewCloseClickListener implements View.OnClickListener {

    public final ActivityReview activity;

    public ReviewCloseClickListener(ActivityReview activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package app.handlers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.rallevik.rtxmodformcpe.ActivitySearch;

public class ShowAnimationRunnable implements Runnable {
    public final ActivitySearch searchActivity;

    public ShowAnimationRunnable(ActivitySearch search) {
        this.searchActivity = search;
    }

    @Override
    public void run() {

        // Only runs for a non-default filter. With the default filter the view is left as it is.
        if (!searchActivity.filter.isDefault()) {
            searchActivity.filterView.setVisibility(View.VISIBLE);

            // Scale in from the centre
            final ScaleAnimation anim = new ScaleAnimation(0, 1,
                    0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Runs for 250 ms. setFillAfter keeps the final full-scale state applied once the
            // animation ends.
            anim.setDuration(250);
            anim.setFillAfter(true);
            searchActivity.filterView.startAnimation(anim);
        }
    }
}

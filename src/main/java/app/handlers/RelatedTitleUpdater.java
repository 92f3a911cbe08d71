package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.R;

public final class RelatedTitleUpdater implements Runnable {
    public final ActivityContentDetails activity;

    public RelatedTitleUpdater(ActivityContentDetails activity) {
        this.activity = activity;
    }

    /**
     * The title text is set on every run, whether or not related news exists.
     */
    @Override
    public final void run() {
        // Only makes the section visible. It is never hidden here, so any earlier visibility is
        // left in place.
        if (activity.relatedNews != null) {
            // We have a list of related news to be shown
            activity.relatedSection.setVisibility(View.VISIBLE);
        }

        // Set the "Suggested" / "Related" title
        ((TextView) activity.findViewById(R.id.txt_related)).setText(activity.getString(R.string.txt_suggested));
    }
}

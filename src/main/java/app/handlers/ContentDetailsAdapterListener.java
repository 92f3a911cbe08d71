package app.handlers;

import app.ui.adapter.RelatedNewsAdapter;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

/**
 * Holds the details activity. This class body declares no methods of its own.
 */
public class ContentDetailsAdapterListener implements RelatedNewsAdapter.NewsClickListener {
    public final ActivityContentDetails details;

    public ContentDetailsAdapterListener(ActivityContentDetails details) {
        this.details = details;
    }
}

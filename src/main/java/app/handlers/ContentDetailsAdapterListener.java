package app.handlers;

import app.ui.adapter.NewsAdapter2;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

/**
 * Holds the details activity. This class body declares no methods of its own.
 */
public class ContentDetailsAdapterListener implements NewsAdapter2.NewsClickListener {
    public final ActivityContentDetails details;

    public ContentDetailsAdapterListener(ActivityContentDetails details) {
        this.details = details;
    }
}

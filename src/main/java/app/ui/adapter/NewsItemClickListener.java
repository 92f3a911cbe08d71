/*
 * Opens a related news entry when it is clicked. If the RelatedNewsAdapter has a click listener,
 * that listener is treated as a ContentDetailsAdapterListener. Its details activity then opens the
 * news in the activity's current openMode.
 */
package app.ui.adapter;

import android.view.View;

import app.handlers.ContentDetailsAdapterListener;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.News;

public final class NewsItemClickListener implements View.OnClickListener {
    public final RelatedNewsAdapter host;
    public final News news;
    public final int position;

    public NewsItemClickListener(RelatedNewsAdapter host, News news, int position) {
        this.host = host;
        this.news = news;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (host.clickListener != null) {
            ActivityContentDetails details = ((ContentDetailsAdapterListener) host.clickListener).details;
            ActivityContentDetails.openContent(details, news, details.openMode);
        }
    }
}

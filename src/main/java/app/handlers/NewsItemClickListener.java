/*
 * Opens the content details screen for a tapped search result, passing the news item and its
 * source_type; the view and position are ignored.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.model.News;

import app.ui.adapter.NewsAdapter;

public class NewsItemClickListener implements NewsAdapter.OnNewsClickListener {
    private final ActivitySearch search;

    public NewsItemClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onItemClick(View view, News post, int pos) {
        ActivityContentDetails.openContent(search, post, post.source_type);
    }
}

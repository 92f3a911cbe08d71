/*
 * Opens the details screen for a tapped bookmarked news item, first setting its source type to
 * SAVED so that value is passed on.
 */
package app.screens;

import android.view.View;

import app.ui.adapter.NewsAdapter;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.type.SourceType;

public class BookmarkClickListener implements NewsAdapter.OnNewsClickListener {
    public final BookmarksFragment fragment;

    public BookmarkClickListener(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    @Override
    public void onItemClick(View view, News news, int pos) {
        // Overwrites the item's own field, which stays changed on the News object after the screen
        // opens.
        news.source_type = SourceType.SAVED;
        ActivityContentDetails
                .openContent(fragment.getActivity(),
                        news, news.source_type);
    }
}

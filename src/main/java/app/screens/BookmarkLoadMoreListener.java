/*
 * Decides whether scrolling fetches another bookmark page: while fewer items are shown than the
 * stored total and nextPage is not zero, it shows a loading footer and posts a BookmarkPageLoader
 * one second later; otherwise it removes the footer.
 */
package app.screens;

import app.ui.adapter.NewsAdapter;

public class BookmarkLoadMoreListener implements NewsAdapter.OnLoadMoreListener {
    public final BookmarksFragment fragment;
    /**
     * Captured when the listener is created; onResume builds a new listener, so the count is
     * refreshed on each resume.
     */
    public final int total;

    public BookmarkLoadMoreListener(BookmarksFragment bookmarksFragment, int total) {
        this.fragment = bookmarksFragment;
        this.total = total;

    }

    @Override
    public void onLoadMore(int nextPage) {
        if (total > fragment.adapter.getItemCount() && nextPage != 0) {
            fragment.adapter.showLoadingFooter();
            // The no-argument Handler uses the calling thread's looper, so the loader runs on that
            // thread.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new BookmarkPageLoader(fragment, nextPage), 1000);
        } else {
            fragment.adapter.removeLoadingFooter();
        }
    }

}

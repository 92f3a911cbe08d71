/*
 * Reads one page of 20 bookmarks from the DAO, appends it to the fragment's adapter and refreshes
 * the empty view.
 */
package app.screens;

import java.util.List;

import app.model.NewsEntity;

public class BookmarkPageLoader implements Runnable {
    public final BookmarksFragment fragment;
    public final int page;

    public BookmarkPageLoader(BookmarksFragment bookmarksFragment, int page) {
        this.fragment = bookmarksFragment;
        this.page = page;
    }

    @Override
    public void run() {
        int pageSize = 20;
        // For page 2 the call is getNews(20, 40), following onResume's getNews(20, 0) for page 0.
        List<NewsEntity> items = fragment.bookmarkDao.getNews(pageSize, page * pageSize);
        fragment.adapter.appendNews(items);
        fragment.updateEmptyView();
    }
}

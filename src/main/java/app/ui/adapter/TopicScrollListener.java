package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.TopicFragment;
import app.screens.TopicMoreListener;

/**
 * Requests the next page of topics when the last row becomes visible and no load is in progress.
 */
public class TopicScrollListener extends RecyclerView.OnScrollListener {

    public final TopicAdapter adapter;
    public final LinearLayoutManager layoutManager;

    // Load More Listener
    public TopicScrollListener(TopicAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        if (!adapter.isLoading && lastVisibleItem == adapter.getItemCount() - 1) {

            if (adapter.loadMoreListener != null) {

                // get topic list item count
                int itemcount = adapter.getItemCount();


                // Page size is 20: 40 topics give 2, and loadPage(3) follows. Fewer than 20 give
                // 0, so loading is removed instead.
                int page = itemcount / 20;
                // The load-more listener must be a TopicMoreListener, or the cast throws
                // ClassCastException.
                final TopicFragment fragment = ((TopicMoreListener) adapter.loadMoreListener).fragment;

                // check if needed to load more
                if (fragment.totalCount > fragment.adapter.getItemCount() && page != 0) {
                    // load the next page
                    fragment.loadPage(++page);
                } else {
                    // if not needed to load more, hide the loading
                    fragment.adapter.removeLoading();
                }

                // This also runs after removeLoading cleared the flag, so when nothing more is
                // needed, later scrolls do nothing until the flag is cleared elsewhere.
                adapter.isLoading = true;
            }
        }
    }
}

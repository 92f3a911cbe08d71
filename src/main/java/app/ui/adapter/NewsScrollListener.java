package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Detects when the end of a staggered grid is reached; each span reports its own last visible
 * position.
 */
public class NewsScrollListener extends RecyclerView.OnScrollListener {

    public final RelatedNewsAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    // Load More Listener
    public NewsScrollListener(RelatedNewsAdapter adapter, StaggeredGridLayoutManager layoutManager) {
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
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Passing null makes the layout manager allocate a new array with one entry per span.
        int [] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
        // take the largest last visible position over all spans
        int lastItemPosition = lastVisiblePositions[0];
        for (int position : lastVisiblePositions) {
            if (lastItemPosition < position) {
                lastItemPosition = position;
            }
        }
        // getItemCount() is capped at six, so with 10 items this condition holds once position 5
        // is visible.
        if (!adapter.isLoading && lastItemPosition == adapter.getItemCount() - 1) {
            // the end of the list is reached; no further page is loaded here
        }
    }
}

/*
 * Starts paging on a home list once scrolling shows its last row. It checks the adapter's
 * isLoading flag, then goes through the adapter's HomeSectionListener to the home screen, which
 * either requests the next page or removes the loading row. It then sets isLoading, so later
 * scroll events do nothing until the flag is cleared.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.HomeSectionListener;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final HomeAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(HomeAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (!(adapter.isLoading == true) && lastVisibleItem == adapter.getItemCount() - 1) {
            if (adapter.listener != null) {
                // The listener must be a HomeSectionListener; any other type throws
                // ClassCastException.
                HomeSectionListener sectionListener = (HomeSectionListener) adapter.listener;
                int itemCount = sectionListener.home.adapter.getItemCount();
                // Header rows are not counted as loaded items: 45 rows with 5 headers give 40
                // loaded, so page 40 / 20 + 1 = 3 is requested.
                int loaded = itemCount - sectionListener.home.adapter.headerCount;
                // request the next page of 20 while items remain, otherwise stop loading
                if (sectionListener.home.newsTotal > loaded) {
                    sectionListener.home.loadPage(loaded / 20 + 1);
                } else {
                    sectionListener.home.adapter.removeLoading();
                }
                adapter.isLoading = true;
            }
        }
    }
}

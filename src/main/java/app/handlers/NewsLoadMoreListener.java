/*
 * On a load-more event, either requests the next search page or just removes the adapter's loading
 * footer.
 */
package app.handlers;

import com.rallevik.rtxmodformcpe.ActivitySearch;

import app.ui.adapter.NewsAdapter;

public class NewsLoadMoreListener implements NewsAdapter.OnLoadMoreListener {
    private final ActivitySearch search;

    public NewsLoadMoreListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onLoadMore(int page) {
        // E.g. a total of 50 with 20 shown on page 1 requests page 2.
        boolean can_load_more = search.countTotal > search.adapter.getItemCount() && page != 0;
        if (can_load_more) {
            search.requestPage(page + 1);
        } else {
            search.adapter.removeLoadingFooter();
        }
    }
}

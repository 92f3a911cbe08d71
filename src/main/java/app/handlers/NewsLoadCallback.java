/*
 * Handles one page of search results. A body with status "success" updates the total count,
 * appends the items after dropping the loading footer, and hides progress and the keyboard;
 * anything else, or an uncancelled failure, goes to ActivitySearch.onFailRequest with the page
 * number.
 */
package app.handlers;

import android.view.WindowManager;

import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.model.News;

import java.util.List;

import app.ui.adapter.NewsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsLoadCallback implements Callback<ResponseNews> {
    private final ActivitySearch search;
    private final int page;

    public NewsLoadCallback(ActivitySearch search, int page) {
        this.search = search;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
        ResponseNews resp = response.body();
        // A null body, as on an HTTP error, or any other status counts as a failed request.
        if (resp != null && resp.status.equals("success")) {
            search.countTotal = resp.count_total;
            List<News> posts = resp.news;
            NewsAdapter adapter = search.adapter;
            adapter.removeLoadingFooter();
            // Read after the footer is removed, so the insert starts after the real items: with 20
            // present and 10 received, 10 rows from position 20 are announced.
            int initial_size = adapter.getItemCount();
            int added_size = posts.size();
            adapter.items.addAll(posts);
            adapter.notifyItemRangeInserted(initial_size, added_size);
            search.showProgress(false);
            if (posts.size() == 0) search.showNoItemView(true);

            search.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            ActivitySearch.onFailRequest(search, page);
        }
    }

    @Override
    public void onFailure(Call<ResponseNews> call, Throwable t) {
        if (!call.isCanceled()) ActivitySearch.onFailRequest(search, page);
    }
}

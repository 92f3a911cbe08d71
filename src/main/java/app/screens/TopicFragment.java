/*
 * Shows a paged list of topics loaded from the server, 20 per page, with paging starting at 1.
 * loadPage shows the shimmer for page 1 or a loading row otherwise, then after one second requests
 * the page and hands the reply to TopicPageCallback, which appends the topics and ends loading.
 * After a failure currentPage holds the page to retry, and the retry button reloads it.
 * TopicRefreshListener clears the handler, cancels topicCall, empties the adapter and loads from
 * page 1 again.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.TopicAdapter;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.facebook.shimmer.ShimmerFrameLayout;

import retrofit2.Call;

public class TopicFragment extends Fragment {

    /**
     * Paging starts one above this value: refresh resets currentPage to it and loads currentPage +
     * 1.
     */
    public static final int START_PAGE = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public TopicAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerLayout;

    public Call<ResponseTopic> topicCall;
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * The server's total topic count, set by TopicPageCallback on each successful page.
     */
    public int totalCount = 0;
    /**
     * Written only on failure and on refresh; the retry button loads whatever value it holds.
     */
    public int currentPage = START_PAGE;


    public TopicFragment() {

    }

    /**
     * Records the failed page, removes the loading row, stops the spinner and shimmer, and shows
     * failed_text when connected or no_internet_text when offline, using the fragment's own
     * activity and strings.
     */
    public static void showLoadFailure(TopicFragment fragment, int page) {
        fragment.currentPage = page;
        fragment.adapter.removeLoading();
        fragment.setLoading(false);
        boolean isNetworkConnected =
                CommonUtils.isNetworkConnected(fragment.getActivity());
        fragment.showFailedMessage(true, fragment.getString(isNetworkConnected ? R.string.failed_text : R.string.no_internet_text));

    }


    public final void loadPage(final int page) {

        showFailedMessage(false, "");
        // Page 1 is the first page here, so only it gets the full-screen shimmer; later pages add
        // a loading row when the list is not empty.
        if (page == 1) {
            setLoading(true);
        } else {
            if (adapter.getItemCount() != 0) {
                adapter.addLoading();
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // topicCall is reassigned only when the delayed task runs. A refresh or onDestroy
                // before then removes the task from handler.
                topicCall = RestAdapter.createAPI().getListTopic(page, 20, null);
                topicCall.enqueue(new TopicPageCallback(TopicFragment.this, page));

            }
        }, 1000);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        shimmerLayout = rootView.findViewById(R.id.shimmer_topic);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        adapter = new TopicAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TopicItemListener(this));
        adapter.setOnLoadMoreListener(new TopicMoreListener(this));

        swipeRefresh.setOnRefreshListener(new TopicRefreshListener(this));
        // The first page is requested as soon as the view is created.
        loadPage(1);

        MyApplication.getInstance().logEvent(getClass());

        return rootView;
    }


    /**
     * Showing the failure also makes the retry button visible again, since TopicPageCallback hides
     * it for an empty result.
     */
    public final void showFailedMessage(boolean show, String message) {
        View lytFailed = rootView.findViewById(R.id.lyt_failed);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.failed_retry).setVisibility(View.VISIBLE);
            lytFailed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytFailed.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(currentPage);
            }
        });

    }


    /**
     * The spinner change is posted to the view's queue, while the shimmer is switched at once.
     */
    public final void setLoading(final boolean loading) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(loading);
            }
        });

        if (!loading) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        } else {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
    }

    /**
     * Cancels the topic request, and a page load still waiting to send it, so no callback
     * touches the fragment after destruction.
     */
    public void onDestroy() {
        // Drops a delayed request that has not been sent yet.
        handler.removeCallbacksAndMessages(null);
        if (topicCall != null && !topicCall.isCanceled())
            topicCall.cancel();

        shimmerLayout.stopShimmer();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}

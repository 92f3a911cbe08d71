/*
 * Builds the home screen as a vertical list filled from two remote requests. Page 0 fetches the
 * home payload; its topics, its featured items and, for non-premium users, a premium entry are
 * added to the adapter, and binding it then fetches news page 1 at once. Each later page fetches
 * 20 news items. loadPage shows the shimmer or a loading row and posts fetchPage after 500 ms on a
 * handler that HomeRefreshListener clears before cancelling both calls and starting again at page
 * 0. On failure the page is stored in failedPage so the retry button can reload it.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.RatePromptDialog;
import app.ui.adapter.HomeAdapter;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.API;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.connection.response.ResponseHome;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.Premium;
import com.rallevik.rtxmodformcpe.model.SearchBody;
import com.rallevik.rtxmodformcpe.model.TopicList;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    public static final int START_PAGE = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;

    public ShimmerFrameLayout shimmerLayout;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Total news count from the last successful news page; reset to 0 on refresh.
     */
    public int newsTotal = 0;
    /**
     * Page whose request failed last; the retry button reloads it, and 0 means the home request.
     */
    public int failedPage = 0;
    /**
     * Number of featured items bound from the last home response.
     */
    public int featuredCount = 0;

    /**
     * Kept so refresh and onDestroy can cancel requests still in flight.
     */
    public Call<ResponseHome> homeCall;
    public Call<ResponseNews> newsCall;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so posted
     * loads run there.
     */
    public final android.os.Handler handler = new android.os.Handler();

    /**
     * Replaced by every news reply, including a null body from a failed one.
     */
    public ResponseNews newsResponse;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Static so the anonymous callbacks can pass the fragment and a context captured before the
     * request. It records the page for retry, removes the loading row, stops the spinner and
     * shimmer, then shows failed_text when connected or no_internet_text when offline.
     */
    public static void showLoadFailure(HomeFragment fragment, Context context, int page) {
        fragment.failedPage = page;
        fragment.adapter.removeLoading();
        fragment.setLoading(false);
        boolean isNetworkConnected =
                CommonUtils.isNetworkConnected(context);
        fragment.showFailedMessage(true,
                context.getString(isNetworkConnected ? R.string.failed_text : R.string.no_internet_text));

    }

    /**
     * The order of the adds sets the list order: the premium entry comes first, for non-premium
     * users only, then the topic list, then the featured items, and news from page 1 follows them.
     * Calling fetchPage directly skips loadPage's 500 ms delay and its loading row.
     */
    public static void bindHomeResponse(HomeFragment fragment, ResponseHome responseHome) {
        if (!BillingUtils.isPremiumUser(fragment.getActivity()))
            fragment.adapter.addItems(new Premium());

        fragment.adapter.addItems(new TopicList(responseHome.topic));
        fragment.adapter.addItems(responseHome.featured);
        fragment.featuredCount = responseHome.featured.size();
        fragment.fetchPage(1);

        // cache topics
        MyApplication.getInstance().topics = responseHome.topic;
    }


    /**
     * Page 0 shows the full-screen shimmer and the refresh spinner; later pages add a loading row
     * only when the list already has items. The failure layout is hidden first, so a retry clears
     * the old message.
     */
    public final void loadPage(final int page) {
        showFailedMessage(false, "");
        if (page == START_PAGE) {
            setLoading(true);
        } else {
            if (adapter.getItemCount() != 0) {
                adapter.addLoading();
            }
        }

        // A refresh or onDestroy before the request is sent removes the task from handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchPage(page);

            }
        }, 500);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        shimmerLayout = rootView.findViewById(R.id.shimmer_home);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);


        adapter = new HomeAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setSectionListener(new HomeSectionListener(this));
        adapter.setItemListener(new HomeClickListener(this));

        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
        // Home content is requested on each view creation, so a recreated view starts again at
        // page 0.
        loadPage(START_PAGE);

        MyApplication.getInstance().logEvent(getClass());

        // rate prompt, shown once 15 minutes have passed since the first start
        SharedPreferences dialogSettings =
                getActivity().getSharedPreferences("preferences_file", Context.MODE_PRIVATE);
        if (!dialogSettings.getBoolean("dont_show_again", false)) {
            boolean shouldShowRatePrompt = false;
            SharedPreferences sharedPreferences =
                    getContext().getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
            long appStartTime = sharedPreferences.getLong("appStartTime", 0);
            // A stored 0 means no start time yet, so this pass only records the current time and
            // never shows the prompt.
            if (appStartTime == 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("appStartTime", new Date().getTime());
                editor.apply();
            } else {
                // 15 * 60 * 1000 = 900000 ms; a start time recorded 20 minutes ago gives 1200000 ≥
                // 900000, so the prompt is shown.
                shouldShowRatePrompt = new Date().getTime() - appStartTime >= 15 * 60 * 1000;
            }
            // show Rating dialog
            if (shouldShowRatePrompt) {
                DialogFragment ratePromptDialog = new RatePromptDialog();
                // Not cancelable, so the back key or a tap outside does not dismiss it.
                ratePromptDialog.setCancelable(false);
                ratePromptDialog.show(getChildFragmentManager(), "frg_rate");
            }
        }

        return rootView;
    }


    public final void fetchPage(final int page) {
        try {
            API api = RestAdapter.createAPI();
            // requireContext throws IllegalStateException when the fragment is not attached, and
            // the outer catch then drops the fetch without a message. The context is captured here
            // so the callbacks can build messages later.
            final android.content.Context context = requireContext();

            if (page == START_PAGE) {
                homeCall = api.getHome();
                homeCall.enqueue(new Callback<ResponseHome>() {
                    @Override
                    public void onResponse(Call<ResponseHome> call, Response<ResponseHome> response) {
                        try {
                            ResponseHome responseHome = response.body();
                            // A null body, which Retrofit gives for a non-2xx reply, or any status
                            // other than "success" counts as a failure.
                            if (responseHome != null && responseHome.status.equals("success")) {

                                bindHomeResponse(HomeFragment.this, responseHome);
                                setLoading(false);

                            } else {
                                showLoadFailure(HomeFragment.this, context, page);
                            }
                        } catch (IllegalStateException e) {
                            showLoadFailure(HomeFragment.this, context, page);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseHome> call, Throwable t) {
                        try {
                            // A call cancelled by refresh or onDestroy fails silently; only other
                            // errors show the message.
                            if (!call.isCanceled())
                                showLoadFailure(HomeFragment.this, context, page);

                        } catch (IllegalStateException e) {
                            showLoadFailure(HomeFragment.this, context, page);
                        }
                    }
                });
            } else {
                newsCall = api.getListNewsAdv(
                        new SearchBody(page, 20, 0));
                newsCall.enqueue(new Callback<ResponseNews>() {
                @Override
                public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
                    try {
                        newsResponse = response.body();
                        if (newsResponse != null && newsResponse.status.equals("success")) {
                            // newsTotal takes the server's count, and appendData adds the items
                            // after the home sections.
                            newsTotal = newsResponse.count_total;
                            adapter.appendData(newsResponse.news);

                        } else {
                            showLoadFailure(HomeFragment.this, context, page);
                        }
                    } catch (IllegalStateException e) {
                        showLoadFailure(HomeFragment.this, context, page);
                    }
                }

                @Override
                public void onFailure(Call<ResponseNews> call, Throwable t) {
                    try {
                        if (!call.isCanceled())
                            showLoadFailure(HomeFragment.this, context, page);
                    } catch (IllegalStateException e) {
                        showLoadFailure(HomeFragment.this, context, page);
                    }
                }
            });
        }
        } catch (IllegalStateException e) {
            // nothing to do
        }
    }


    /**
     * show=true hides the list with INVISIBLE, which keeps its layout space, and shows the failure
     * layout; show=false reverses this. The retry listener reads failedPage only when clicked, so
     * it reloads the page that failed most recently.
     */
    public final void showFailedMessage(boolean show, String message) {
        View lytFailed = rootView.findViewById(R.id.lyt_failed);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            lytFailed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytFailed.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(failedPage);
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
     * Cancels both requests, and a page load still waiting to send one, so their callbacks don't
     * show errors after destruction. shimmerLayout is null if onCreateView never ran.
     */
    public void onDestroy() {
        // Passing null removes every pending task on this handler, including a delayed fetchPage
        // that has not yet run.
        handler.removeCallbacksAndMessages(null);
        if (homeCall != null && !homeCall.isCanceled())
            homeCall.cancel();

        if (newsCall != null && !newsCall.isCanceled())
            newsCall.cancel();

        if (shimmerLayout != null)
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

/*
 * Restarts the home screen on pull-to-refresh: it drops pending delayed loads, cancels any call
 * already sent, resets the counters, empties the adapter and loads page 0 again.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment home;

    public HomeRefreshListener(HomeFragment fragment) {
        this.home = fragment;
    }

    @Override
    public void onRefresh() {
        // A page load still waiting to send its request is dropped.
        home.handler.removeCallbacksAndMessages(null);
        // isExecuted becomes true once a call is enqueued, so only calls already sent are
        // cancelled.
        if (home.homeCall != null && home.homeCall.isExecuted())
            home.homeCall.cancel();

        if (home.newsCall != null && home.newsCall.isExecuted())
            home.newsCall.cancel();

        // reset variables
        home.newsTotal = 0;
        home.failedPage = 0;
        home.featuredCount = 0;
        home.adapter.clearData();
        home.loadPage(HomeFragment.START_PAGE);
    }

}

package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TopicFragment fragment;

    public TopicRefreshListener(TopicFragment topicFragment) {
        this.fragment = topicFragment;
    }

    @Override
    public void onRefresh() {
        // Cancel the running request, and a page load still waiting to send one, so no reply
        // lands in the cleared list.
        fragment.handler.removeCallbacksAndMessages(null);
        if (fragment.topicCall != null && fragment.topicCall.isExecuted())
            fragment.topicCall.cancel();

        // reset variables
        fragment.totalCount = 0;
        fragment.currentPage = TopicFragment.START_PAGE;
        fragment.adapter.clearTopics();
        // START_PAGE + 1 = 1, the first topic page, which shows the full shimmer.
        fragment.loadPage(fragment.currentPage + 1);
    }
}

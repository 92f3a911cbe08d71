/*
 * Keeps a reference to TopicFragment and is registered as its adapter's load-more listener.
 */
package app.screens;

import app.ui.adapter.TopicAdapter;

public class TopicMoreListener implements TopicAdapter.TopicLoadMoreListener {
    public final TopicFragment fragment;

    public TopicMoreListener(TopicFragment topicFragment) {
        this.fragment = topicFragment;
    }
}

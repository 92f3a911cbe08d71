/*
 * Keeps a reference to TopicFragment and is registered as its adapter's item click listener.
 */
package app.screens;

import app.ui.adapter.TopicAdapter;

public class TopicItemListener implements TopicAdapter.TopicClickListener {
    public final TopicFragment fragment;

    public TopicItemListener(TopicFragment topicFragment) {
        this.fragment = topicFragment;
    }
}

package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.view.View;

import com.rallevik.rtxmodformcpe.connection.response.ResponseTopic;
import com.rallevik.rtxmodformcpe.model.SearchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.screens.TopicFragment;
import retrofit2.Call;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void topicPageRetryAndTapOpensSearchFilteredByTopic() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        // offline() returns the working address; the finally restores it even if the wait fails,
        // so later tests still reach the server.
        String url = HomeFeedTest.offline();
        TopicFragment topics;
        try {
            main.findViewById(R.id.nav_menu_categories).performClick();
            topics = main.categoriesFragment;
            until(() -> topics.rootView != null && topics.rootView.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("api.base.url", url);
        }
        // A failed first load must leave the page at 1 so the retry asks for page 1 again.
        assertEquals(1, topics.currentPage);
        topics.rootView.findViewById(R.id.failed_retry).performClick();
        // The served data has 12 topics, all on the first page.
        until(() -> topics.adapter.getItemCount() == 12);
        assertEquals(12, topics.totalCount);
        assertEquals(View.GONE, topics.rootView.findViewById(R.id.lyt_failed).getVisibility());

        // With all 12 of 12 loaded, scrolling to the end must request no further page.
        HomeFeedTest.scrollToEnd(topics.recyclerView);
        HomeFeedTest.settle();
        assertEquals(12, topics.adapter.getItemCount());
        HomeFeedTest.pullToRefresh(topics.swipeRefresh);
        // A refresh empties the list at once, before the new page arrives.
        assertEquals(0, topics.adapter.getItemCount());
        until(() -> topics.adapter.getItemCount() == 12);

        // Position 1 is the topic with id 2 named "Texture"; the hint is R.string.hint_topic
        // followed by the name.
        topics.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.lyt_parent).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySearch.class.getName(), search.getComponent().getClassName());
        SearchFilter filter = (SearchFilter) search.getSerializableExtra(ActivitySearch.EXTRA_OBJECT);
        assertEquals(2, filter.topic.id);
        assertEquals(main.getString(R.string.hint_topic) + "Texture", search.getStringExtra(ActivitySearch.EXTRA_HINT));

        // a pull right after another, then the screen closed before that one's request left
        HomeFeedTest.pullToRefresh(topics.swipeRefresh);
        HomeFeedTest.pullToRefresh(topics.swipeRefresh);
        HomeFeedTest.settle();
        assertEquals(12, topics.adapter.getItemCount());
        // After the screen is destroyed, the last pull must send no request, so topicCall stays
        // the same object.
        Call<ResponseTopic> last = topics.topicCall;
        HomeFeedTest.pullToRefresh(topics.swipeRefresh);
        controller.pause().stop().destroy();
        HomeFeedTest.settle();
        assertSame(last, topics.topicCall);
    }
}

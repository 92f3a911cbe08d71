package com.rallevik.rtxmodformcpe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.Premium;
import com.rallevik.rtxmodformcpe.model.TopicList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.screens.HomeFragment;
import app.ui.adapter.HomeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** TestHost.waitFor that also moves the clock, so the screens' delayed requests go out. */
    static void until(Callable<Boolean> condition) throws Exception {
        TestHost.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Lets delayed requests go out and their answers arrive. */
    static void settle() throws Exception {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestHost.settle();
    }

    static void scrollToEnd(RecyclerView list) throws Exception {
        // Scrolling to the last row is what asks for the next page. Idling lets the scroll
        // listener run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Points the API at a closed port; returns the address to restore. */
    static String offline() throws Exception {
        String url = System.getProperty("api.base.url");
        // Port 0 yields a free port, and the socket closes when the try block ends, so nothing
        // listens there and requests fail at once.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        return url;
    }

    /** What the layout does on a pull: calls the listener the screen set. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is kept in a private field of SwipeRefreshLayout, so it is read by
        // reflection. Renaming that field breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static HomeFragment home() throws Exception {
        HomeFragment home = Robolectric.buildActivity(ActivityMain.class).setup().get().homeFragment;
        // 31 rows are the 11 header rows plus the first 20 news items.
        until(() -> home.adapter != null && home.adapter.getItemCount() == 31);
        return home;
    }

    @Test
    public void homeBlockThenNewsPagesOfTwentyOnScroll() throws Exception {
        HomeFragment home = home();
        HomeAdapter adapter = home.adapter;
        assertTrue(adapter.items.get(0) instanceof Premium);
        assertEquals(12, ((TopicList) adapter.items.get(1)).topics.size());
        assertEquals(1, ((News) adapter.items.get(10)).featured);
        assertEquals(11, adapter.headerCount);
        // News starts at index 11 with id 50, the newest, so the ids asserted below follow as
        // pages of 20: 50–31, then 30–11.
        assertEquals(50, ((News) adapter.items.get(11)).id);
        home.recyclerView.scrollToPosition(2);
        // Measuring and laying out gives row 2 a view holder without a window.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 480, 2000);
        ((HomeAdapter.HomeNewsViewHolder) home.recyclerView.findViewHolderForAdapterPosition(2)).parent.performClick();
        assertEquals(ActivityShop.class.getName(), org.robolectric.Shadows.shadowOf(home.getActivity())
                .getNextStartedActivity().getComponent().getClassName());

        scrollToEnd(home.recyclerView);
        until(() -> adapter.getItemCount() == 51);
        assertEquals(30, ((News) adapter.items.get(31)).id);
        scrollToEnd(home.recyclerView);
        // The third page holds only 10 items (61 = 11 + 50). Another scroll after that loads
        // nothing, which settle() and the count of 61 confirm.
        until(() -> adapter.getItemCount() == 61);
        scrollToEnd(home.recyclerView);
        settle();
        assertEquals(61, adapter.getItemCount());
        Set<Long> ids = new HashSet<>();
        for (Object row : adapter.items.subList(11, 61)) {
            ids.add(((News) row).id);
        }
        // 50 distinct ids mean the pages do not overlap.
        assertEquals(50, ids.size());
    }

    @Test
    public void failedPageShowsTextRetryReloadsItRefreshReloadsAll() throws Exception {
        HomeFragment home = home();
        View failed = home.rootView.findViewById(R.id.lyt_failed);
        // Going offline after the first page means only page 2 fails. The address is restored
        // before the retry.
        String url = offline();
        try {
            scrollToEnd(home.recyclerView);
            until(() -> failed.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("api.base.url", url);
        }
        assertEquals(home.getString(R.string.failed_text),
                ((TextView) home.rootView.findViewById(R.id.failed_message)).getText().toString());
        // failedPage keeps the page to retry, so retry loads page 2 instead of starting over.
        assertEquals(2, home.failedPage);

        home.rootView.findViewById(R.id.failed_retry).performClick();
        until(() -> home.adapter.getItemCount() == 51);
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(30, ((News) home.adapter.items.get(31)).id);

        pullToRefresh(home.swipeRefresh);
        // A refresh empties the list at once, before reloading from page 1.
        assertEquals(0, home.adapter.getItemCount());
        until(() -> home.adapter.getItemCount() == 31);
        assertEquals(11, home.adapter.headerCount);
        // a pull right after another loads the feed once
        pullToRefresh(home.swipeRefresh);
        pullToRefresh(home.swipeRefresh);
        settle();
        assertEquals(31, home.adapter.getItemCount());
    }

    @Test
    public void ratePromptFifteenMinutesAfterFirstStartLeadsToReviewOrFeedback() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        assertTrue(home().getChildFragmentManager().findFragmentByTag("frg_rate") == null);
        // appStartTime is written on first start. Moving it back 15 minutes makes the prompt due
        // on the next home screen.
        long first = context.getSharedPreferences("appPreferences", 0).getLong("appStartTime", 0);
        assertTrue(first > 0);
        context.getSharedPreferences("appPreferences", 0).edit()
                .putLong("appStartTime", first - 15 * 60 * 1000).commit();

        app.ads.RatePromptDialog rate = (app.ads.RatePromptDialog) home().getChildFragmentManager().findFragmentByTag("frg_rate");
        View sheet = rate.getView();
        // The first "yes" only changes the button label. The second asks for the review.
        sheet.findViewById(R.id.button_yes).performClick();
        assertEquals(context.getString(R.string.rate_ok_sure),
                ((TextView) sheet.findViewById(R.id.button_yes)).getText().toString());
        sheet.findViewById(R.id.button_yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.review_done), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the review, dont_show_again keeps the prompt from showing again.
        assertTrue(context.getSharedPreferences("preferences_file", 0).getBoolean("dont_show_again", false));
        assertTrue(home().getChildFragmentManager().findFragmentByTag("frg_rate") == null);

        // Clearing this file allows the prompt again. appStartTime lives in "appPreferences" and
        // stays, so the prompt is due at once.
        context.getSharedPreferences("preferences_file", 0).edit().clear().commit();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View feedback = main.homeFragment.getChildFragmentManager().findFragmentByTag("frg_rate").getView();
        // "No" then "yes" leads to feedback by mail through a chooser, and that also sets
        // dont_show_again.
        feedback.findViewById(R.id.button_no).performClick();
        feedback.findViewById(R.id.button_yes).performClick();
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        android.content.Intent mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(context.getSharedPreferences("preferences_file", 0).getBoolean("dont_show_again", false));
    }
}

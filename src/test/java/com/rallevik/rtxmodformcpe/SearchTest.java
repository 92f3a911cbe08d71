package com.rallevik.rtxmodformcpe;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.scrollToEnd;
import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of search: paging, matching, topic filter and premium gating of featured
 * results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** Types the word, presses the keyboard's search action and waits for the first page. */
    static ActivitySearch search(ActivitySearch screen, String word, int count) throws Exception {
        screen.searchInput.setText(word);
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> screen.progressBar.getVisibility() == View.GONE && screen.adapter.getItemCount() == count);
        return screen;
    }

    /**
     * Starts a fresh search screen and runs one search on it.
     */
    static ActivitySearch open(String word, int count) throws Exception {
        return search(Robolectric.buildActivity(ActivitySearch.class).setup().get(), word, count);
    }

    /**
     * Ids in adapter order, so order assertions can compare them directly.
     */
    static List<Long> ids(ActivitySearch screen) {
        List<Long> ids = new ArrayList<>();
        for (News news : screen.adapter.items) ids.add(news.id);
        return ids;
    }

    @Test
    public void wordSearchPagesWhileServerHasMoreKeepsOnlyMatchesAndShowsEmptyView() throws Exception {
        ActivitySearch screen = open("minecraft", 20);
        // Pages of 20 while the server has more: 20, then 40, then 50 when a short page of 10 ends
        // the results. A further scroll must load nothing.
        scrollToEnd(screen.recyclerView);
        until(() -> screen.adapter.getItemCount() == 40);
        scrollToEnd(screen.recyclerView);
        until(() -> screen.adapter.getItemCount() == 50);
        scrollToEnd(screen.recyclerView);
        HomeFeedTest.settle();
        // 50 distinct ids means no page was appended twice.
        assertEquals(50, new HashSet<>(ids(screen)).size());

        search(screen, "mcpack", 18);
        // Every result for "mcpack" must contain ".mcpack" in its content.
        for (News news : screen.adapter.items) assertTrue(news.content.contains(".mcpack"));
        assertEquals(View.GONE, screen.noItemView.getVisibility());

        search(screen, "nothing like this", 0);
        assertEquals(View.VISIBLE, screen.noItemView.getVisibility());
    }

    @Test
    public void topicChosenOnFilterScreenNarrowsResults() throws Exception {
        ActivitySearch screen = open("mcpack", 18);
        // The filter bar stays hidden until a filter is applied.
        assertEquals(View.GONE, screen.filterView.getVisibility());
        screen.findViewById(R.id.btn_filter).performClick();
        Intent toFilter = shadowOf(screen).getNextStartedActivity();
        ActivityFilterSearch filter = Robolectric.buildActivity(ActivityFilterSearch.class, toFilter).setup().get();
        filter.findViewById(R.id.see_all_topic).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView topics = picker.findViewById(R.id.recyclerView);
        // All 12 topics load before typing. "Skins" must narrow them to exactly one bound row.
        until(() -> topics.getAdapter().getItemCount() == 12);
        ((EditText) picker.findViewById(R.id.et_search)).setText("Skins");
        until(() -> topics.getAdapter().getItemCount() == 1 && topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        filter.findViewById(R.id.btn_apply).performClick();

        // Robolectric does not return activity results by itself, so the filter screen's result is
        // handed back by hand.
        shadowOf(screen).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        until(() -> screen.progressBar.getVisibility() == View.GONE);
        // Only these ids, in this order, match the chosen topic.
        assertEquals(Arrays.asList(13L, 10L, 9L, 4L), ids(screen));
        assertEquals(View.VISIBLE, screen.filterView.getVisibility());
    }

    @Test
    public void featuredResultOpensForPremiumOnlyOthersGetUnpaidPurchasePopup() throws Exception {
        ActivitySearch screen = open("anime", 1);
        View row = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytParent);
        row.performClick();
        // A non-premium tap on the featured result shows the premium dialog and starts no screen.
        assertTrue(screen.premiumDialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("13,99 \u20ac + TAX",
                ((TextView) screen.premiumDialog.findViewById(R.id.subs_price)).getText().toString());
        // Pressing buy without a completed purchase leaves the user non-premium and starts
        // nothing.
        screen.premiumDialog.findViewById(R.id.buy_trial).performClick();
        HomeFeedTest.settle();
        assertFalse(BillingUtils.isPremiumUser(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.premiumDialog.findViewById(R.id.button_close).performClick();
        assertFalse(screen.premiumDialog.isShowing());

        // Setting the premium flag directly lets the same row open the details of news 13.
        BillingUtils.setBooleanPreferenceValue(screen, PlayBillingHelper.IS_PREMIUM, true);
        row.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(13, ((News) details.getSerializableExtra("key.EXTRA_OBJECT")).id);
    }
}

package com.rallevik.rtxmodformcpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.screens.BookmarksFragment;
import app.ui.adapter.RelatedNewsAdapter;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * The extra carries only the id. The title, content and related items asserted later come from
     * loading the item by that id.
     */
    static Intent intent(long id) {
        News news = new News();
        news.id = id;
        return new Intent(RuntimeEnvironment.getApplication(), ActivityContentDetails.class).putExtra("key.EXTRA_OBJECT", news);
    }

    /** The details screen of an item, once its details have loaded. */
    static ActivityContentDetails open(long id) throws Exception {
        ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, intent(id)).setup().get();
        until(() -> details.scrollView.getVisibility() == View.VISIBLE);
        return details;
    }

    /** Runs the interstitial's countdown and takes the details screen it opens. */
    static Intent opened(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsItemAndRelatedItemsAndRelatedTapOpensThatItem() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Opening goes through the interstitial started from main, so the details intent is taken
        // from main's started activities instead of being built here.
        ActivityContentDetails.openContent(main, (News) intent(1).getSerializableExtra("key.EXTRA_OBJECT"), null);
        ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, opened(main)).setup().get();
        until(() -> details.scrollView.getVisibility() == View.VISIBLE);
        assertEquals("City of Lights", details.titleText.getText().toString());
        assertTrue(details.contentText.getText().toString().startsWith("City of Lights for Minecraft PE."));
        assertEquals(View.GONE, details.progressLoading.getVisibility());

        RecyclerView related = details.findViewById(R.id.recycler_view_related);
        assertEquals(View.VISIBLE, details.relatedSection.getVisibility());
        assertEquals(4, related.getAdapter().getItemCount());
        until(() -> related.findViewHolderForAdapterPosition(0) != null);
        long relatedId = ((RelatedNewsAdapter) related.getAdapter()).items.get(0).id;
        // Related items come from this set of four, in no fixed order, so only membership is
        // checked.
        assertTrue(Arrays.asList(3L, 15L, 19L, 22L).contains(relatedId));
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytParent).performClick();
        // The related tap also goes through the interstitial, this time started from the details
        // screen.
        assertEquals(relatedId, ((News) opened(details).getSerializableExtra("key.EXTRA_OBJECT")).id);
    }

    @Test
    public void failedRequestShowsFailureViewAndRetryLoads() throws Exception {
        // Going offline before the screen is built makes its first request fail. The address is
        // restored in finally so later tests reach the server.
        String back = HomeFeedTest.offline();
        ApiServer server = null;
        try {
            ActivityContentDetails details = Robolectric.buildActivity(ActivityContentDetails.class, intent(2)).setup().get();
            View failed = details.findViewById(R.id.lyt_failed);
            until(() -> failed.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, details.progressLoading.getVisibility());
            assertEquals(details.getString(R.string.failed_text), ((TextView) details.findViewById(R.id.failed_message)).getText().toString());

            // the server is reachable again at the address the screen uses
            server = ApiServer.start(URI.create(System.getProperty("api.base.url")).getPort());
            details.findViewById(R.id.failed_retry).performClick();
            // The failure view hides at once on retry, before the new request answers.
            assertEquals(View.GONE, failed.getVisibility());
            until(() -> details.scrollView.getVisibility() == View.VISIBLE);
            // Id 2 loads as "Modern House", which shows the retry used this screen's item id.
            assertEquals("Modern House", details.titleText.getText().toString());
        } finally {
            System.setProperty("api.base.url", back);
            if (server != null) server.stop();
        }
    }

    @Test
    public void bookmarkSavedHereAppearsInSavedListAndSecondTapRemovesIt() throws Exception {
        ActivityContentDetails details = open(1);
        assertEquals("Save", details.bookmarkButton.getText().toString());
        details.bookmarkButton.performClick();
        assertEquals("Saved", details.bookmarkButton.getText().toString());

        // A freshly built main screen reads the saved list from the database, so the bookmark was
        // stored, not just shown on the button.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.nav_menu_saved).performClick();
        BookmarksFragment saved = main.savedFragment;
        until(() -> saved.adapter != null && saved.adapter.getItemCount() == 1);
        assertEquals("City of Lights", saved.adapter.items.get(0).title);

        details.bookmarkButton.performClick();
        assertEquals("Save", details.bookmarkButton.getText().toString());
        // The second tap deletes the stored row as well as resetting the label.
        assertNull(details.cacheDao.getNewsById(1));
    }

    @Test
    public void textSizeControlsStayWithinTenToTwenty() throws Exception {
        ActivityContentDetails details = open(1);
        details.findViewById(R.id.btn_text_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(R.id.txt_count);
        // The default is 14. Eight increases would reach 22 and twelve decreases from 20 would
        // reach 8, so both asserts check clamping at 20 and at 10.
        assertEquals("14", count.getText().toString());
        for (int i = 0; i < 8; i++) dialog.findViewById(R.id.btn_increase).performClick();
        assertEquals("20", count.getText().toString());
        assertEquals(20f, details.contentText.getTextSize(), 0.01f);
        for (int i = 0; i < 12; i++) dialog.findViewById(R.id.btn_decrease).performClick();
        assertEquals("10", count.getText().toString());
        assertEquals(10f, details.contentText.getTextSize(), 0.01f);
        dialog.findViewById(R.id.btn_reset).performClick();
        assertEquals("14", count.getText().toString());
        assertEquals(14f, details.contentText.getTextSize(), 0.01f);
    }
}

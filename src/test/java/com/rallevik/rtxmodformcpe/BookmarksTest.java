package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.view.View;

import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.type.SourceType;
import com.rallevik.rtxmodformcpe.room.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.NewsEntity;
import app.screens.BookmarksFragment;
import app.ui.data.CacheDao;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    @Test
    public void savedItemsNewestFirstPagedPastTwentyAndOpenAsSaved() throws Exception {
        CacheDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        // Twenty-five rows make one full page of 20 plus a second page of 5. savedDate rises with
        // id, so newest-first order puts id 25 at the top.
        for (int id = 1; id <= 25; id++) {
            NewsEntity entity = new NewsEntity();
            entity.id = id;
            entity.title = "Saved " + id;
            entity.savedDate = 1000L + id;
            dao.insertNews(entity);
        }
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.nav_menu_saved).performClick();
        BookmarksFragment saved = main.savedFragment;
        // Loading is asynchronous, so this waits for a first page of exactly 20 rather than only
        // for the adapter to exist.
        until(() -> saved.adapter != null && saved.adapter.getItemCount() == 20);
        assertEquals(25, saved.adapter.items.get(0).id);
        assertEquals(View.GONE, saved.rootView.findViewById(R.id.lyt_failed).getVisibility());

        HomeFeedTest.scrollToEnd(saved.recyclerView);
        until(() -> saved.adapter.getItemCount() == 25 && !saved.adapter.loading);
        // Index 19 is the last row of the first page, which runs from 25 down to 6. The second
        // page holds 5 down to 1.
        assertEquals(6, saved.adapter.items.get(19).id);
        assertEquals(1, saved.adapter.items.get(24).id);

        saved.recyclerView.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // waits for row 0 to be bound again after the scroll.
        until(() -> saved.recyclerView.findViewHolderForAdapterPosition(0) != null);
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytParent).performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), details.getComponent().getClassName());
        News news = (News) details.getSerializableExtra("key.EXTRA_OBJECT");
        assertEquals(25, news.id);
        // An item opened from this list carries the SAVED source type, not the one it was fetched
        // with.
        assertEquals(SourceType.SAVED, news.source_type);
    }
}

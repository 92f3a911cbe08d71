package com.rallevik.rtxmodformcpe;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.Comment;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ReviewAdapter;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the review screen: failure and retry, pages of 20 with a load-more row,
 * reporting, and adding a review.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * Returns an unstarted controller so each test chooses the lifecycle. The comment total
     * travels inside the News extra.
     */
    static ActivityController<ActivityReview> open(long id, long total) {
        News news = new News();
        news.id = id;
        news.total_comment = total;
        return Robolectric.buildActivity(ActivityReview.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityReview.class).putExtra("key.EXTRA_OBJECT", news));
    }

    /**
     * Scrolling makes the RecyclerView bind the row, but the holder only appears after layout
     * runs, hence the wait.
     */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void failureRetryThenPagesOfTwentyLoadMoreAndReport() throws Exception {
        // offline() hands back the previous base URL. The finally block restores it even if the
        // wait fails, so later tests reach the server.
        String url = HomeFeedTest.offline();
        ActivityReview review;
        try {
            review = open(1, 21).setup().get();
            until(() -> review.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("api.base.url", url);
        }
        assertEquals(review.getString(R.string.failed_text),
                ((TextView) review.findViewById(R.id.failed_message)).getText().toString());
        // the connection is back
        review.api = RestAdapter.createAPI();
        List<Integer> pastTheEnd = new ArrayList<>();
        // Records any insert notification whose range ends past the adapter's current size; the
        // list must still be empty after the retry.
        review.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count > review.adapter.getItemCount()) pastTheEnd.add(start);
            }
        });
        review.findViewById(R.id.failed_retry).performClick();
        // Total 21 with pages of 20: 20 reviews plus a null load-more row at position 20.
        until(() -> review.adapter.getItemCount() == 21);
        assertTrue(pastTheEnd.isEmpty());
        // a holder that showed the hidden review shows the next one whole
        ReviewAdapter.ReviewViewHolder holder = (ReviewAdapter.ReviewViewHolder) review.adapter.onCreateViewHolder(review.recyclerView, 1);
        int hidden = 0;
        while (!review.adapter.reviews.get(hidden).status.equals("HIDE")) hidden++;
        review.adapter.onBindViewHolder(holder, hidden);
        review.adapter.onBindViewHolder(holder, hidden + 1);
        assertEquals(View.VISIBLE, holder.name.getVisibility());
        assertEquals(View.GONE, holder.banned.getVisibility());
        assertNull(review.adapter.reviews.get(20));
        assertEquals("21", review.totalMessages.getText().toString());

        row(review.recyclerView, 20).findViewById(R.id.tv_load_more).performClick();
        // The count stays 21: the null load-more row is replaced by the 21st review.
        until(() -> review.adapter.getItemCount() == 21 && review.adapter.reviews.get(20) != null);

        row(review.recyclerView, 0).findViewById(R.id.image_view_report).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_report));
        // The report action starts a chooser; the mail intent is its EXTRA_INTENT.
        Intent mail = shadowOf(review).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(review.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Row 0 holds the comment with id 21, and the mail body names that id.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Comment id: 21\n"));
    }

    @Test
    public void addNeedsLoginAndTextThenShowsOnTopAndSecondIsRefused() throws Exception {
        ActivityController<ActivityReview> controller = open(50, 0).setup();
        ActivityReview review = controller.get();
        // Waits for the first load to end before typing, so the add action is not mixed with the
        // initial fetch.
        until(() -> review.progressBar.getVisibility() == View.GONE);
        review.commentInput.setText("Works well");
        review.addCommentButton.performClick();
        // Without a saved user, adding opens the registration screen instead of posting.
        Intent register = shadowOf(review).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), register.getComponent().getClassName());

        User user = new User();
        user.id = 31;
        user.name = "Rosa";
        MyApplication.getInstance().saveUser(user);
        // Pause and resume let the screen pick up the user saved after it started.
        controller.pause().resume();
        // Whitespace-only input counts as empty: a warning toast and the button stays visible.
        review.commentInput.setText(" ");
        review.addCommentButton.performClick();
        assertEquals(review.getString(R.string.review_input_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, review.addCommentButton.getVisibility());

        review.commentInput.setText("Works well");
        review.addCommentButton.performClick();
        until(() -> review.adapter.getItemCount() == 1);
        Comment comment = review.adapter.reviews.get(0);
        assertEquals("Works well", comment.comment);
        assertEquals("Rosa", comment.name);
        assertEquals("1", review.totalMessages.getText().toString());
        assertEquals(review.getString(R.string.review_add_info), ShadowToast.getTextOfLatestToast());

        review.commentInput.setText("Again");
        review.addCommentButton.performClick();
        // A second review by the same user is refused and the list keeps its single item.
        until(() -> review.getString(R.string.review_exist_warning).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, review.adapter.getItemCount());
    }
}

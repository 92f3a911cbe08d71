/*
 * Shows the comments for a news item passed in the launching intent and lets the user post a new
 * one. onCreate wires the views, hands the adapter, submit and close buttons to listener objects
 * built around this activity, and then asks for page 1 through loadComments. loadComments enqueues
 * a Retrofit request after a one second delay, and its CommentsCallback reports failures back
 * through showFailure, which stores the page the retry button reloads. The reply to a posted
 * comment comes back through handleAddResponse, which uses the user refreshed in onResume to fill
 * in the new comment before putting it at the top of the list.
 */
package com.rallevik.rtxmodformcpe;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.BaseActivity;
import app.handlers.CommentsCallback;
import app.handlers.ReviewCloseClickListener;
import app.handlers.ReviewMoreListener;
import app.handlers.ReviewSubmitClickListener;
import app.ui.adapter.ReviewAdapter;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.connection.API;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentAdd;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentList;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.Comment;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.User;

import retrofit2.Call;

public class ActivityReview extends BaseActivity {

    public final static int DEFAULT_INDEX = 0;

    public News news = null;
    public User user = new User();
    public boolean loggedIn = false;
    public long totalComments = 0;

    // Views
    public TextView totalMessages;
    public EditText commentInput;
    public View addCommentButton;
    public View progressBar;
    public RecyclerView recyclerView;
    public ReviewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // The intent must carry a News under this key, because news.total_comment and news.id are
        // read later without a null check.
        news =  (News) getIntent().getSerializableExtra("key.EXTRA_OBJECT");

        totalMessages = findViewById(R.id.total_messages);
        commentInput = findViewById(R.id.et_comment);
        addCommentButton = findViewById(R.id.btn_add_comment);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, adapter position 0 is drawn at the bottom, so a comment inserted
        // at index 0 appears at the bottom edge, and scrollToPosition(0) brings it into view.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new ReviewAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.loadMoreListener = new ReviewMoreListener(this);

        // The counter starts from the news item's stored total and is only raised locally after
        // each successful post.
        totalComments = news.total_comment;
        totalMessages.setText(AppUtils.formatCount(totalComments));
        addCommentButton.setOnClickListener(new ReviewSubmitClickListener(this));

        findViewById(R.id.btn_close).setOnClickListener(new ReviewCloseClickListener(this));

        AppUtils.setupStatusBar(this);

        // load the first page of comments
        loadComments(1);

        getWindow();
        MyApplication.getInstance().logEvent(getClass());
        AdHelper.loadBannerAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread on every resume, so a login made on another screen is picked up when the user
        // returns here.
        loggedIn = MyApplication.getInstance().isLoggedIn();
        user = MyApplication.getInstance().currentUser;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows either the spinner or the list, never both; loadComments passes true only for page 1,
     * so later pages load while the existing list stays visible.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public int lastPage = 0;
    /**
     * Set by showFailure to the page that failed; the retry button passes it back to loadComments.
     */
    public int retryPage = 0;
    public Call<ResponseCommentList> commentListCall;
    public final Handler handler = new Handler();

    public API api = RestAdapter.createAPI();

    public Call<ResponseCommentAdd> commentAddCall;

    /**
     * Clears any failure panel first, then requests 20 comments per page for this news id.
     */
    public final void loadComments(final int page) {
        showFailedMessage(false, "");
        if (page == 1) {
            setLoading(true);
        }
        // The request starts one second after the call, on this screen's handler. commentListCall
        // stays null until then, so onDestroy also removes the waiting task from handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentListCall = api.getListComment(page, 20, news.id);
                commentListCall.enqueue(new CommentsCallback(ActivityReview.this, page));
            }
        }, 1000);
    }

    /**
     * Static so callback classes can call it with the activity; the text depends on a connectivity
     * check at the time of failure.
     */
    public static void showFailure(ActivityReview activity, int page) {
        activity.retryPage = page;
        activity.setLoading(false);
        activity.showFailedMessage(true, activity.getString(CommonUtils.isNetworkConnected(activity) ? R.string.failed_text : R.string.no_internet_text));
    }

    public final void showFailedMessage(boolean show, String message) {
        View lyt_failed = findViewById(R.id.lyt_failed);
        TextView failedMsg = findViewById(R.id.failed_message);
        failedMsg.setText(message);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            findViewById(R.id.failed_retry).setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        // The listener is set again on every call, but it reads retryPage only when clicked, so it
        // always retries the most recently failed page.
        findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments(retryPage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops a delayed request that has not started yet before cancelling one already in
        // flight.
        handler.removeCallbacksAndMessages(null);
        if (commentListCall != null && !commentListCall.isCanceled()) {
            commentListCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Restores the input controls first, whatever the outcome. The message starts as the
     * no-internet text and is replaced only when the device is connected, so a null response or an
     * unknown code leaves a generic or unchanged message.
     */
    public static void handleAddResponse(ActivityReview activity, ResponseCommentAdd response) {
        activity.addCommentButton.setVisibility(View.VISIBLE);
        activity.commentInput.setEnabled(true);
        String msg = activity.getString(R.string.no_internet_text);
        if (CommonUtils.isNetworkConnected(activity)) {
            if (response == null) {
                msg = activity.getString(R.string.failed_text);
            } else if (response.code.equalsIgnoreCase("EXIST")) {
                msg = activity.getString(R.string.review_exist_warning);
            } else if (response.code.equalsIgnoreCase("SUCCESS")) {
                msg = activity.getString(R.string.review_add_info);
                activity.commentInput.setText("");

                // The name and image come from the user loaded in onResume, so the new row shows
                // the poster without a reload.
                Comment c = response.comment;
                c.name = activity.user.name;
                c.image = activity.user.image;
                activity.adapter.reviews.add(0, c);
                activity.adapter.notifyItemInserted(0);
                activity.recyclerView.scrollToPosition(0);

                // For example, a count of 41 becomes 42 and is shown again through
                // AppUtils.formatCount.
                activity.totalComments++;
                activity.totalMessages.setText(AppUtils.formatCount(activity.totalComments));
            }
        }
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

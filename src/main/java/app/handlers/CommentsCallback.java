/*
 * Merges one page of review comments from a Retrofit call into the screen's review list. A null
 * entry at the end of the adapter list is the loading row. It is removed before new comments are
 * appended, and added back while the server's total is greater than the rows shown. An empty first
 * result shows "No Reviews" instead of the list. A missing body or a status other than "success"
 * goes to the screen's failure handler with the page number.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivityReview;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.response.ResponseCommentList;
import com.rallevik.rtxmodformcpe.model.Comment;

import java.util.List;

import app.ads.AppUtils;
import app.ui.adapter.ReviewAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsCallback implements Callback<ResponseCommentList> {

    public final ActivityReview activity;
    public final int page;

    public CommentsCallback(ActivityReview activity,int page)
    {
        this.activity=activity;
        this.page=page;
    }
    @Override
    public void onResponse(Call<ResponseCommentList> call, Response<ResponseCommentList> response) {
        ResponseCommentList resp = response.body();
        if (resp != null && resp.status.equals("success")) {
            // The server's total comment count is stored on the activity and compared later with
            // the row count to decide whether more pages remain.
            int count_total = activity.lastPage = resp.count_total;
            List<Comment> comments = resp.comments;
            activity.totalMessages.setText(AppUtils.formatCount(count_total));
            // drop the trailing loading placeholder
            ReviewAdapter adapter = activity.adapter;
            // Only a trailing null is removed, so no real comment is dropped. The check reads the
            // last row by item count, which must equal the list size.
            if (adapter.reviews.size() > 0 && adapter.reviews.get(adapter.getItemCount() - 1) == null) {
                int lastIndex = adapter.getItemCount() - 1;
                adapter.reviews.remove(lastIndex);
                adapter.notifyItemRemoved(adapter.getItemCount());
            }
            // Example: with 10 comments plus the loading row and a total of 25, the null is
            // removed and 10 comments are added at positions 10 to 19. Since 25 > 20, a new
            // loading row is appended.
            int itemCount = adapter.getItemCount();
            int size = comments.size();
            adapter.reviews.addAll(comments);
            adapter.notifyItemRangeInserted(itemCount, size);
            // more comments left: append a loading placeholder
            if (activity.lastPage > activity.adapter.getItemCount()) {
                adapter.reviews.add(null);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
            }
            activity.setLoading(false);
            // itemCount is the row count before this page was added, so the message appears only
            // when nothing has loaded at all.
            if (comments.size() == 0 && itemCount == 0) {
                View failedView = activity.findViewById(R.id.lyt_failed);
                activity.findViewById(R.id.failed_retry).setVisibility(View.GONE);
                ((TextView) activity.findViewById(R.id.failed_message)).setText("No Reviews");
                failedView.setVisibility(View.VISIBLE);
            } else if (page > 1) {
                activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
            }
            activity.setLoading(false);
        } else {
            ActivityReview.showFailure(activity, page);
        }
    }

    @Override
    public void onFailure(Call<ResponseCommentList> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call shows no failure message.
        if (!call.isCanceled()) {
            ActivityReview.showFailure(activity, page);
        }
    }
}

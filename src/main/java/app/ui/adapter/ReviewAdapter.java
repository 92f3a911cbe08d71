/*
 * Lists review comments, plus a tap-to-load-more row that stands in for a null entry. Comments
 * whose status is not SHOW are masked with placeholder texts, and their avatar, name and rating
 * are hidden. Tapping load-more swaps the text for a progress bar, derives a page number from the
 * row count, and asks ActivityReview, reached through the ReviewMoreListener, to load the
 * following page. The report icon on each comment gets a CommentMenuListener for that comment.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ReviewMoreListener;
import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.ActivityReview;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter itself never adds to this list; the owning screen fills it with comments and the
     * null load-more entry.
     */
    public List<Comment> reviews = new ArrayList<>();
    public Context context;

    // load more
    public ReviewLoadMoreListener loadMoreListener;

    // constructor
    public ReviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the load-more row (type 0) and any comment becomes type 1.
        return reviews.get(position) != null ? 1 : 0;
    }

    /**
     * bind reviews
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReviewViewHolder) {
            final Comment comment = reviews.get(position);
            ReviewViewHolder vh = (ReviewViewHolder) holder;
            vh.name.setText(comment.name);

            // The status is compared ignoring case and must not be null, or equalsIgnoreCase
            // throws a NullPointerException.
            if(comment.status.equalsIgnoreCase("SHOW")) {
                // show comment
                vh.comment.setText(comment.comment);
                // Set explicitly because a recycled holder may still carry a hidden comment's
                // state.
                vh.image.setVisibility(View.VISIBLE);
                vh.name.setVisibility(View.VISIBLE);
                vh.rating.setVisibility(View.VISIBLE);
                vh.banned.setVisibility(View.GONE);
            } else {
                // The masked branch also replaces the name text with a placeholder, although the
                // name view is hidden too.
                vh.comment.setText(context.getString(R.string.hide_review_message));
                vh.image.setVisibility(View.GONE);
                vh.name.setVisibility(View.GONE);
                vh.name.setText(context.getString(R.string.hide_user_message));
                vh.rating.setVisibility(View.GONE);
                vh.banned.setVisibility(View.VISIBLE);
            }

            // The relative date is shown only on API level N and later; on older devices the date
            // view is hidden.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.date.setText(CommonUtils.getRelativeTime(context, comment.created_at));
            }else {
                vh.date.setVisibility(View.GONE);
            }

            // show the avatar placeholder
            Drawable img = context.getResources().getDrawable(R.drawable.avatar_placeholder);
            // Every row gets the same placeholder avatar; no per-user image is loaded here.
            vh.image.setImageDrawable(img);


            // do nothing when item view clicked
            vh.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // set report button listener
            vh.reportImage.setOnClickListener(new CommentMenuListener(this, vh, comment));

        } else {
            // The loading row is reset on each bind, with the spinner hidden and the load-more
            // text shown, so a reused holder starts ready for a tap.
            final ReviewLoadingViewHolder loadingHolder = (ReviewLoadingViewHolder) holder;

            // hide the progress bar
            loadingHolder.progressBar.setVisibility(View.INVISIBLE);

            // show the load more text view
            loadingHolder.loadMoreText.setVisibility(View.VISIBLE);

            // The page number is the row count divided by 20, and the request asks for the page
            // after it. For example, 41 rows (40 comments plus the load-more entry) give page 2
            // and then loadComments(3). Fewer than 20 rows give page 0, and nothing is requested.
            // The request also needs activity.lastPage to exceed the item count minus one. The
            // listener must be a ReviewMoreListener, or the cast throws a ClassCastException.
            loadingHolder.loadMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no listener the tap is ignored, and the load-more text stays visible.
                    if (loadMoreListener == null) return;

                    // show the progress bar
                    loadingHolder.progressBar.setVisibility(View.VISIBLE);

                    // hide the load more text view
                    loadingHolder.loadMoreText.setVisibility(View.INVISIBLE);

                    // get item count
                    int itemcount = getItemCount();

                    // calculate the current page
                    int page = itemcount / 20;

                    // load more reviews
                    ActivityReview activity = ((ReviewMoreListener) loadMoreListener).review;

                    // check if needed to load more
                    if (activity.lastPage > activity.adapter.getItemCount() - 1 && page != 0) {
                        // load the next page
                        activity.loadComments(++page);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Type 1 inflates a review row; any other value, which is 0 for a null entry, gets the
        // load-more layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
            vh = new ReviewViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loadmore_reviews, parent, false);
            vh = new ReviewLoadingViewHolder(v);
        }
        return vh;
    }

    //
    // view holder declaration
    //

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        /**
         * banned is shown only for masked comments, in place of the avatar, name and rating.
         */
        public TextView name, comment, date, banned;
        public ImageView image, reportImage;
        public View parentLayout, rating;

        public ReviewViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            comment = v.findViewById(R.id.comment);
            date = v.findViewById(R.id.date);
            image = v.findViewById(R.id.image);
            parentLayout = v.findViewById(R.id.lyt_parent);
            rating = v.findViewById(R.id.rating);
            banned = v.findViewById(R.id.banned);
            reportImage = v.findViewById(R.id.image_view_report);
        }
    }

    /**
     * Holds both the spinner and the text, and the adapter shows one at a time: the text while
     * idle and the spinner after a tap.
     */
    public static class ReviewLoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView loadMoreText;

        public ReviewLoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_loading);
            loadMoreText = v.findViewById(R.id.tv_load_more);
        }
    }

    //
    // interface
    //

    public interface ReviewLoadMoreListener {
    }
}

/*
 * Opens the report menu for one review comment: a click anchors a PopupMenu to the holder's report
 * image, inflates the report menu into it, and passes item selections to a
 * CommentReportMenuListener built with the same adapter and comment.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Comment;

import java.util.Objects;

public final class CommentMenuListener implements View.OnClickListener {
    public final ReviewAdapter adapter;
    public final ReviewAdapter.ReviewViewHolder holder;
    public final Comment comment;

    public CommentMenuListener(ReviewAdapter adapter, ReviewAdapter.ReviewViewHolder holder, Comment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException here when no adapter was given, because the adapter's
        // context is needed to build the popup.
        Objects.requireNonNull(adapter);
        PopupMenu popup = new PopupMenu(adapter.context, holder.reportImage);
        popup.getMenuInflater().inflate(R.menu.menu_report, popup.getMenu());
        popup.setOnMenuItemClickListener(new CommentReportMenuListener(adapter, comment));
        popup.show();
    }
}

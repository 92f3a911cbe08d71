package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.ActivityReview;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Comment;
import com.rallevik.rtxmodformcpe.model.News;

/**
 * Handles the report menu of one comment. The API has no report endpoint, so the report goes to
 * the support address by mail, naming the comment and the item it belongs to.
 */
public final class CommentReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ReviewAdapter adapter;
    public final Comment comment;

    public CommentReportMenuListener(ReviewAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the report entry is handled; returning false leaves other items to other handlers.
        if (item.getItemId() == R.id.action_report) {
            Context context = adapter.context;
            // The adapter's context must be an ActivityReview, or this cast throws
            // ClassCastException.
            News news = ((ActivityReview) context).news;
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with mailto: data limits the choice to mail apps; the address goes in
            // EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.support_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Report - review " + comment.id);
            intent.putExtra(Intent.EXTRA_TEXT, "Comment id: " + comment.id + "\nName: " + comment.name
                    + "\nComment: " + comment.comment + "\nItem: " + news.id + " - " + news.title);
            // Without a mail app a toast is shown and the menu still reports the click as handled.
            try {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.interface_contact_mail)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.interface_contact_error), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }
}

package app.ui.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.Comment;

/**
 * Handles the report menu of one comment. The API has no report endpoint, so the choice is only
 * confirmed to the user.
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
        if (item.getItemId() == R.id.action_report) {
            Toast.makeText(adapter.context, R.string.report_success, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}

/*
 * Submits a new review comment. A user who is not logged in is sent to the register screen, and an
 * empty entry shows a warning. Otherwise the input is locked and the comment is sent one second
 * later through the screen's API. CommentAddCallback handles the reply.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.ActivityRegister;
import com.rallevik.rtxmodformcpe.ActivityReview;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.CommentBody;

public class ReviewSubmitClickListener implements View.OnClickListener {

    public final ActivityReview activity;

    public ReviewSubmitClickListener(ActivityReview activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if (!activity.loggedIn) {
            ActivityRegister.start(activity, activity.user);
            return;
        }

        final String comment = activity.commentInput.getText().toString().trim();
        if (comment.trim().equals("")) {
            Toast.makeText(activity.getApplicationContext(), R.string.review_input_warning, Toast.LENGTH_SHORT).show();
            return;
        }

        // Hiding the button and disabling the field stop a second tap from sending the same
        // comment while the request runs.
        activity.addCommentButton.setVisibility(View.INVISIBLE);
        activity.commentInput.setEnabled(false);

        // Handler() binds to the looper of the thread handling the click. The call is stored on
        // the activity so the screen can reach it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommentBody body = new CommentBody(activity.news.id, activity.user.id, comment);
                activity.commentAddCall = activity.api.addComment(body);
                activity.commentAddCall.enqueue(new CommentAddCallback(activity));
            }
        }, 1000);
    }
}

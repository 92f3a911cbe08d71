package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rallevik.rtxmodformcpe.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final Activity activity;
    public final Context context;

    public ReviewFlowListener(com.google.android.play.core.review.ReviewManager reviewManager, Activity activity, Context context) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            com.google.android.play.core.review.ReviewInfo reviewInfo = task.getResult();
            // The ReviewInfo from the first task is needed to launch the flow, so the launch
            // happens only inside this success branch.
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // Success means the flow finished; the review API does not report whether a
                    // review was actually submitted.
                    if (task.isSuccessful()) {
                        Toast.makeText(context, context.getResources().getString(R.string.review_done), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.review_not_complete), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK opens the store in its own task; the web fallback below is
            // started without it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                activity.startActivity(webIntent);
            }
            // This toast is shown whichever store intent was used.
            Toast.makeText(context, context.getResources().getString(R.string.review_not_requested), Toast.LENGTH_SHORT).show();
        }
    }
}

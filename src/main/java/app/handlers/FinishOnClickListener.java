package app.handlers;

import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivityLogin;

/**
 * Finishes the login activity whichever button triggered it. which is ignored.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ActivityLogin activity;

    public FinishOnClickListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

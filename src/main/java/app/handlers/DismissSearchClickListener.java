package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivitySearch;

public class DismissSearchClickListener implements View.OnClickListener {
    public final ActivitySearch activity;

    public DismissSearchClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads premiumDialog at click time; NewsAdapter sets it before wiring this listener.
        activity.premiumDialog.dismiss();
    }
}

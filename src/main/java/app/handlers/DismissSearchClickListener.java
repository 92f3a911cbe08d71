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
        // Reads filterDialog at click time, so it must be set before any click. A null field
        // throws.
        activity.filterDialog.dismiss();
    }
}

package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivitySearch;

public class CloseClickListener implements View.OnClickListener {
    public final ActivitySearch activity;

    public CloseClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

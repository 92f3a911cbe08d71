package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityHelpAlt;
import com.rallevik.rtxmodformcpe.ActivitySearch;

public class HelpClickListener implements View.OnClickListener {
    public final ActivitySearch activity;

    public HelpClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the help screen, passing the search activity held since construction.
        ActivityHelpAlt.start(activity);
    }
}

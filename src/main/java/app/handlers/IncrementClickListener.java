package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class IncrementClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final TextView countView;

    public IncrementClickListener(ActivityContentDetails details, TextView txtCount) {
        this.details = details;
        this.countView = txtCount;
    }

    @Override
    public void onClick(View v) {
        // Upper bound of 20. At the limit a click changes nothing and the count is not redrawn.
        if (details.count >= 20) return;
        details.count++;
        ActivityContentDetails.showCount(details, countView, details.count);
    }
}

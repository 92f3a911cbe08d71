package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class DecrementClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final TextView countView;

    public DecrementClickListener(ActivityContentDetails details, TextView txtCount) {
        this.details = details;
        this.countView = txtCount;
    }

    @Override
    public void onClick(View v) {
        // Lower bound of 10. Together with the increment listener, a count inside 10 to 20 stays
        // inside that range.
        if (details.count <= 10) return;
        details.count--;
        ActivityContentDetails.showCount(details, countView, details.count);
    }
}

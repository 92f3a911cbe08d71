/*
 * Resets the content details text to size 14 on click, storing it in details.textSize and applying
 * it to the bound TextView through ActivityContentDetails.applyTextSize.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class FontSizeClickListener implements View.OnClickListener {
    private final ActivityContentDetails details;
    private final TextView view;

    public FontSizeClickListener(ActivityContentDetails details, TextView view) {
        this.details = details;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        details.textSize = 14;
        ActivityContentDetails.applyTextSize(details, view, 14);
    }
}

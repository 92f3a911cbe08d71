/*
 * Click listener for a dialog on the content details screen that records the don't-show-again
 * choice through CommonUtils and then dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import app.util.CommonUtils;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class ContentDetailsClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final Dialog dialog;

    public ContentDetailsClickListener(ActivityContentDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.setDontShowAgain(details);
        dialog.dismiss();
    }
}

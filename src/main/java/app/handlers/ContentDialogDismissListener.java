/*
 * Dismisses the held dialog when the view is tapped. The activity given to the constructor is
 * ignored and not stored.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class ContentDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ContentDialogDismissListener(ActivityContentDetails activity,Dialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The activity argument is not kept. Only the dialog is stored and dismissed.
     */
    public DismissClickListener(ActivityContentDetails details, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

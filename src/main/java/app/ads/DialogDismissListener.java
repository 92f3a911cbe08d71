/*
 * A click listener that dismisses the dialog it was built with, whatever view it is attached to.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * Listener class for dismissing dialog
 */

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

/*
 * Click listener that dismisses the given alert dialog when tapped; only the dialog is stored, and
 * the settings argument is accepted but not kept.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.rtxmodformcpe.ActivitySettings;

public class AlertDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public AlertDismissListener(ActivitySettings settings, AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

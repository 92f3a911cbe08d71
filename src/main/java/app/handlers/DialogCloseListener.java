/*
 * Click listener that dismisses the given dialog, used for the topic picker's close button; the
 * search argument is not stored.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityFilterSearch;

public class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseListener(ActivityFilterSearch search, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

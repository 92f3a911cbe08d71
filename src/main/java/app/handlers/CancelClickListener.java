package app.handlers;

import android.content.DialogInterface;

import com.rallevik.rtxmodformcpe.ActivityMain;

public class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity is not stored. The listener only cancels the dialog it is handed.
     */
    public CancelClickListener(ActivityMain activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

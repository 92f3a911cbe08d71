/*
 * Shows the failure toast on the filter-search screen and then dismisses the holder's dialog.
 * TopicsCallback posts it after a failed topic request.
 */
package app.handlers;

import android.widget.Toast;

import com.rallevik.rtxmodformcpe.R;

public class FailureToastRunnable implements Runnable {

    public final SearchCallbackAdapterHolder holder;

    public FailureToastRunnable(SearchCallbackAdapterHolder holder)
    {
        this.holder=holder;
    }
    @Override
    public void run() {
        Toast.makeText(holder.search, R.string.failed_text, Toast.LENGTH_LONG).show();
        holder.dialog.dismiss();
    }
}

/*
 * Shows a long toast saying the purchase is pending.
 */
package app.billing;

import android.widget.Toast;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Displays a toast when a purchase is in a pending state.
 */
public final class PurchasePendingRunnable implements Runnable {
    public final PlayBillingHelper billingHelper;

    public PurchasePendingRunnable(final PlayBillingHelper helper) {
        super();
        this.billingHelper = helper;
    }

    @Override
    public void run() {
        // The held PlayBillingHelper serves as the Context, and creating a Toast needs a thread
        // with a Looper, such as the main thread.
        Toast.makeText(
                this.billingHelper,
                "Purchase is pending, check again later.",
                Toast.LENGTH_LONG
        ).show();
    }
}

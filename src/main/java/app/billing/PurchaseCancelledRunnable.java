/*
 * Shows a short toast saying the purchase was cancelled.
 */
package app.billing;

import android.widget.Toast;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Displays a toast when a purchase flow has been cancelled.
 */
public final class PurchaseCancelledRunnable implements Runnable {
    public final PlayBillingHelper billingHelper;

    public PurchaseCancelledRunnable(final PlayBillingHelper helper) {
        super();
        this.billingHelper = helper;
    }

    @Override
    public void run() {
        // The held PlayBillingHelper serves as the Context, and creating a Toast needs a thread
        // with a Looper, such as the main thread.
        Toast.makeText(
                this.billingHelper,
                "Purchase Cancelled...",
                Toast.LENGTH_SHORT
        ).show();
    }
}

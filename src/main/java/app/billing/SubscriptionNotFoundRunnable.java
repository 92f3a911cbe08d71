/*
 * Shows a long toast saying no subscription was found.
 */
package app.billing;

import android.widget.Toast;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Displays a toast when no active subscription is found.
 */
public final class SubscriptionNotFoundRunnable implements Runnable {
    public final PlayBillingHelper billingHelper;

    public SubscriptionNotFoundRunnable(final PlayBillingHelper helper) {
        super();
        this.billingHelper = helper;
    }

    @Override
    public void run() {
        // The held PlayBillingHelper serves as the Context, and creating a Toast needs a thread
        // with a Looper, such as the main thread.
        Toast.makeText(
                this.billingHelper,
                "Subscription not found",
                Toast.LENGTH_LONG
        ).show();
    }
}

/*
 * Shows a long toast saying the subscription was restored.
 */
package app.billing;

import android.widget.Toast;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Displays a toast when a subscription has been successfully restored.
 */
public final class SubscriptionRestoredRunnable implements Runnable {
    public final PlayBillingHelper billingHelper;

    public SubscriptionRestoredRunnable(final PlayBillingHelper helper) {
        super();
        this.billingHelper = helper;
    }

    @Override
    public void run() {
        // The held PlayBillingHelper serves as the Context, and creating a Toast needs a thread
        // with a Looper, such as the main thread.
        Toast.makeText(
                this.billingHelper,
                "Subscription restored",
                Toast.LENGTH_LONG
        ).show();
    }
}

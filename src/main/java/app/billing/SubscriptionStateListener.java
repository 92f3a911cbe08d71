package app.billing;

import b.c.a.a.l;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Billing listener bound to a {@link PlayBillingHelper}.
 */
public final class SubscriptionStateListener implements l {
    /**
     * This is the listener's only state. It is set once and cannot be replaced.
     */
    public final PlayBillingHelper billingHelper;

    public SubscriptionStateListener(final PlayBillingHelper billingHelper) {
        super();
        this.billingHelper = billingHelper;
    }

}

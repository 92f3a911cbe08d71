/*
 * Passes each purchases-updated result and its purchase list, unchanged, to the c method of the
 * held PlayBillingHelper. The listener keeps no state and adds no handling of its own.
 */
package app.billing;

import b.c.a.a.i_2;
import b.c.a.a.l;

import com.android.billingclient.api.Purchase;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import java.util.List;

/**
 * Billing listener bound to a {@link PlayBillingHelper}.
 */
public final class SubscriptionStateListener implements l {
    public final PlayBillingHelper billingHelper;

    public SubscriptionStateListener(final PlayBillingHelper billingHelper) {
        super();
        this.billingHelper = billingHelper;
    }

    @Override
    public void onPurchasesUpdated(i_2 billingResult, List<Purchase> purchases) {
        billingHelper.c(billingResult, purchases);
    }
}

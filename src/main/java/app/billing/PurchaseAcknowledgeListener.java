/*
 * Forwards each acknowledge-purchase result, unchanged, to the b method of the held
 * PlayBillingHelper. The response handling lives in that helper, and this listener keeps no state
 * of its own.
 */
package app.billing;

import b.c.a.a.i_2;

import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

/**
 * Billing listener bound to a {@link PlayBillingHelper}.
 */
public final class PurchaseAcknowledgeListener implements b.c.a.a.b_2 {

    public final PlayBillingHelper billingHelper;

    public PurchaseAcknowledgeListener(final PlayBillingHelper billingHelper) {
        super();
        this.billingHelper = billingHelper;
    }

    @Override
    public void onAcknowledgePurchaseResponse(i_2 billingResult) {
        billingHelper.b(billingResult);
    }
}

package app.billing;

import com.android.billingclient.api.PurchasesResponseListener;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import java.util.List;

/**
 * Callback class for purchase query operations.
 * <p>
 * It forwards the billing result and purchases list to the
 * {@link PlayBillingHelper#processPurchases} method for processing.
 * </p>
 *
 * @see PlayBillingHelper
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final PlayBillingHelper billingHelper;
    /**
     * Fixed per instance and passed through unchanged, so one callback serves a single kind of
     * query.
     */
    public final boolean isSubscription;

    public PurchaseQueryCallback(final PlayBillingHelper billingHelper, final boolean isSubscription) {
        super();
        this.billingHelper = billingHelper;
        this.isSubscription = isSubscription;
    }

    /**
     * Callback method that handles the result of a purchase query.
     * <p>
     * This method simply delegates to {@link PlayBillingHelper#processPurchases}.
     * </p>
     *
     * @param billingResult The result of the billing operation
     * @param purchases     The list of purchases returned with it
     */
    @Override
    public void onPurchasesQueried(final b.c.a.a.i_2 billingResult, final List purchases) {
        // The result and the list are not checked here. Empty, null or failed results are left for
        // processPurchases to handle.
        this.billingHelper.processPurchases(
                this.isSubscription,
                billingResult,
                purchases
        );
    }

}

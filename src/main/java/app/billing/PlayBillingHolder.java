package app.billing;

import b.c.a.a.i_2;
import b.c.a.a.k_2;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import java.util.List;

/**
 * Holds a {@link PlayBillingHelper} instance and hands it the product details a query found.
 */
public final class PlayBillingHolder implements ProductDetailsResponseListener {
    /**
     * Set once in the constructor; the reference cannot change afterwards.
     */
    public final PlayBillingHelper billingHelper;

    public PlayBillingHolder(final PlayBillingHelper play) {
        super();
        this.billingHelper = play;
    }

    @Override
    public void onProductDetailsResponse(i_2 billingResult, List<k_2> productDetailsList) {
        billingHelper.e(billingResult, productDetailsList);
    }
}

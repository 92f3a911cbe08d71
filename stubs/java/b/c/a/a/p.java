// Stand-in for Play Billing's buy-intent call with extra params (decompiled b.c.a.a.p): asks the
// store's billing service to start a purchase.
package b.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingStore;

import java.util.concurrent.Callable;

public class p implements Callable<Bundle> {

    private final String productId;
    private final String productType;

    public p(f_2 client, int apiVersion, String productId, String productType, h_2 params, Bundle extraParams) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return BillingStore.buyIntent(productId, productType);
    }
}

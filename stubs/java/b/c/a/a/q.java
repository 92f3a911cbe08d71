// Stand-in for Play Billing's plain buy-intent call (decompiled b.c.a.a.q): asks the store's
// billing service to start a purchase.
package b.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingStore;

import java.util.concurrent.Callable;

public class q implements Callable<Bundle> {

    private final String productId;
    private final String productType;

    public q(f_2 client, String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return BillingStore.buyIntent(productId, productType);
    }
}

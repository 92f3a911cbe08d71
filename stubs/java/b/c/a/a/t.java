// Stand-in for Play Billing's purchases query (decompiled b.c.a.a.t): asks the store's billing
// service for the purchases of a product type and hands them to the listener on the main thread.
package b.c.a.a;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public class t implements Callable<Void> {

    private final f_2 client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public t(f_2 client, String productType, PurchasesResponseListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<Purchase> purchases = BillingStore.purchases(productType);
        // Always reports OK; Play Billing passes on the service's response code.
        client.c.post(() -> listener.onPurchasesQueried(x.i, purchases));
        return null;
    }
}

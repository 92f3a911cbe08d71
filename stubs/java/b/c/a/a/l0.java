// Stand-in for Play Billing's product details query (decompiled b.c.a.a.l0): asks the store's
// billing service for the products and hands their details to the listener on the main thread.
package b.c.a.a;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class l0 implements Callable<Void> {

    private final f_2 client;
    private final m params;
    private final ProductDetailsResponseListener listener;

    public l0(f_2 client, m params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<k_2> found = new ArrayList<>();
        for (m.b_2 product : params.a) {
            k_2 details = BillingStore.productDetails(product.a, product.b, client.e.getPackageName());
            if (details != null) {
                found.add(details);
            }
        }
        // Always reports OK; Play Billing passes on the response code the service gives.
        client.c.post(() -> listener.onProductDetailsResponse(x.i, found));
        return null;
    }
}

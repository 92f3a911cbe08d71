// Stand-in for Play Billing's acknowledge call (decompiled b.c.a.a.r): acknowledges a purchase with
// the store's billing service and hands the result to the listener on the main thread.
package b.c.a.a;

import com.android.billingclient.api.BillingStore;

import java.util.concurrent.Callable;

public class r implements Callable<Void> {

    private final f_2 client;
    private final a params;
    private final b_2 listener;

    public r(f_2 client, a params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final i_2 result = BillingStore.acknowledge(params.a);
        client.c.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}

// Stand-in for Play Billing's buy-intent call with extra params (decompiled b.c.a.a.p): asks the
// store's billing service to start a purchase, as the plain call q does (the extras change nothing
// here).
package b.c.a.a;

import android.os.Bundle;

public class p extends q {

    public p(f_2 client, int apiVersion, String productId, String productType, h_2 params, Bundle extraParams) {
        // Drops apiVersion, params and the extras; Play Billing sends them to the store.
        super(client, productId, productType);
    }
}

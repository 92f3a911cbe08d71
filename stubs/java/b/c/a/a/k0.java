// Stand-in for Play Billing's purchases query timeout (decompiled b.c.a.a.k0).
package b.c.a.a;

import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzaf;

public class k0 implements Runnable {

    private final PurchasesResponseListener listener;

    public k0(f_2 client, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesQueried(x.k, zzaf.zzk());
    }
}

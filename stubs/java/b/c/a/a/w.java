// Stand-in for Play Billing's BillingServiceConnection (decompiled b.c.a.a.w): the connection to
// the store's billing service. Bound with a binder, it finishes the client's setup as connected;
// bound without one, the billing service is unavailable.
package b.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class w implements ServiceConnection {

    /** Guards c and d_4. */
    public final Object b = new Object();
    /** Set once the client ends the connection: no more callbacks. */
    public boolean c;
    /** The setup listener. */
    public g_2 d_4;

    private final f_2 client;

    public w(f_2 client, g_2 listener) {
        this.client = client;
        this.d_4 = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        g_2 listener;
        synchronized (b) {
            if (c || d_4 == null) {
                return;
            }
            listener = d_4;
        }
        if (service == null) {
            client.a = 0;
            listener.onBillingSetupFinished(x.c);
            return;
        }
        client.g = service;
        // The store's service supports every feature the client asks about
        client.i = client.l = client.n = client.p = client.q = client.r = client.s = true;
        client.a = 2;
        listener.onBillingSetupFinished(x.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
        g_2 listener;
        synchronized (b) {
            listener = c ? null : d_4;
        }
        if (listener != null) {
            listener.onBillingServiceDisconnected();
        }
    }
}

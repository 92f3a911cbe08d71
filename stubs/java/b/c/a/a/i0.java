// Stand-in for Play Billing's acknowledge timeout (decompiled b.c.a.a.i0).
package b.c.a.a;

public class i0 implements Runnable {

    private final b_2 listener;

    public i0(f_2 client, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(x.k);
    }
}

// Stand-in for Play Billing's purchases broadcast manager (the type of the client's field d): hands
// the results of purchase flows, and the purchases the store reports, to the purchases listener of
// every client still registered, on the main thread.
package b.c.a.a;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastManager {

    private static final List<BroadcastManager> registered = new ArrayList<>();

    public final Receiver b;

    BroadcastManager(l listener) {
        b = new Receiver(listener);
        synchronized (registered) {
            registered.add(this);
        }
    }

    /** Unregisters: no more results reach this client's listener. */
    public void a() {
        synchronized (registered) {
            registered.remove(this);
        }
    }

    /** Delivers the result and the purchases (null when there are none) to every registered listener. */
    public static void send(final i_2 result, final List<Purchase> purchases) {
        List<BroadcastManager> targets;
        synchronized (registered) {
            targets = new ArrayList<>(registered);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (BroadcastManager manager : targets) {
            final l listener = manager.b.a;
            main.post(() -> listener.onPurchasesUpdated(result, purchases));
        }
    }

    /** Unregisters every client. */
    public static void unregisterAll() {
        synchronized (registered) {
            registered.clear();
        }
    }

    public static final class Receiver {
        /** The client's purchases listener. */
        public final l a;

        Receiver(l a) {
            this.a = a;
        }
    }
}

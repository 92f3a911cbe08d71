// Stand-in for Play Billing's BillingClientImpl (decompiled b.c.a.a.f_2): the client's state, its
// connection to the store's billing service (see w), and the executor and handler that run its calls
// and bring their results to the main thread. The app's helper drives it field by field.
package b.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import d.a.b.a.g.h_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class f_2 extends e_2 {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version sent to the billing service. */
    public String b_4 = "6.0.1";
    /** The main thread's handler. */
    public Handler c = new Handler(Looper.getMainLooper());
    /** Brings purchase results to the purchases listener; null without a listener. */
    public BroadcastManager d;
    public Context e;
    public y f = new y();
    /** The bound billing service. */
    public IBinder g;
    public w h;
    /** What the billing service supports, set when it is bound (see w). */
    public boolean i, l, n, p, q, r, s, x_2;
    /** Runs the calls to the billing service; null once the client is closed. */
    public ExecutorService y = new CallingThreadExecutor();

    public f_2(b0 pendingPurchasesParams, Context context, l listener, Object unused) {
        this.e = context;
        this.d = new BroadcastManager(listener);
    }

    public f_2(String unused, b0 pendingPurchasesParams, Context context) {
        this.e = context;
    }

    @Override
    public boolean a() {
        return a == 2 && g != null && h != null;
    }

    /** The handler of the calling thread's looper, else the main thread's. */
    public Handler b() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Hands a result without purchases to the purchases listener. */
    public void c(final i_2 result) {
        c.post(() -> d.b.a.onPurchasesUpdated(result, null));
    }

    /** The result of a call that could not be run. */
    public i_2 d() {
        return x.j;
    }

    /** Runs the call on the executor; null when the client can no longer run calls. onTimeout runs
     *  on the handler when the call has not finished within the time. */
    public Future f(Callable callable, long timeout, final Runnable onTimeout, Handler handler) {
        if (y == null) {
            return null;
        }
        final Future future;
        try {
            future = y.submit(callable);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null && handler != null && !future.isDone()) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeout * 0.95));
        }
        return future;
    }

    /** Logs whether a feature is supported. */
    public void g(i_2 result, int reason, int operation) {
        if (result.a_4 != 0) {
            f.a(h_2.v(reason, operation, result));
        } else {
            f.b(h_2.w(operation));
        }
    }

    /** The store's service answers in the process, so each call runs at once on the calling thread;
     *  its result reaches the listener through the main thread's handler. */
    static final class CallingThreadExecutor extends AbstractExecutorService {
        private volatile boolean shutdown;

        @Override
        public void execute(Runnable command) {
            if (shutdown) {
                throw new RejectedExecutionException("Billing client is closed");
            }
            command.run();
        }

        @Override
        public void shutdown() {
            shutdown = true;
        }

        @Override
        public List<Runnable> shutdownNow() {
            shutdown = true;
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public boolean isTerminated() {
            return shutdown;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}

// Stand-in for Cloud Firestore's Executors (decompiled b.j.d.x.h0.s).
package b.j.d.x.h0;

import java.util.concurrent.Executor;

public final class s {

    /** Runs each task at once on the calling thread. */
    public static final Executor b = Runnable::run;
}

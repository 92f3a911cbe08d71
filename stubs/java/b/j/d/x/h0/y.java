// Stand-in for Cloud Firestore's Util (decompiled b.j.d.x.h0.y).
package b.j.d.x.h0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class y {

    /** Ends a write's task: no result, or the write's failure. */
    public static final Continuation<Void, Void> a_4 = new Continuation<Void, Void>() {
        @Override
        public Void then(Task<Void> task) throws Exception {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return null;
        }
    };
}

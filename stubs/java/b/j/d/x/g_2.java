// Stand-in for Cloud Firestore's DocumentReference (decompiled b.j.d.x.g_2): one document of the
// in-process store.
package b.j.d.x;

import b.j.d.x.e0.m;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;

public final class g_2 {

    public final m a;
    public final FirebaseFirestore b_4;

    public g_2(m a, FirebaseFirestore b_4) {
        this.a = a;
        this.b_4 = b_4;
    }

    /** Reads the document: a completed task of its snapshot. */
    public Task<h_2> a() {
        return TaskCompletionSource.forResult(new h_2(b_4.i.lookup(a)));
    }

    public Task<h_2> get() {
        return a();
    }
}

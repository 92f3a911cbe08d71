// Stand-in for Cloud Firestore's FirestoreClient (decompiled b.j.d.x.b0.v): keeps the documents in
// the process (document path -> fields) and applies writes to them.
package b.j.d.x.b0;

import b.j.d.x.e0.m;
import b.j.d.x.e0.r;
import b.j.d.x.e0.w.f_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class v {

    private final Map<String, r> documents = new HashMap<>();

    /** Applies the writes together, or none of them when a precondition fails. */
    public Task<Void> c(List<f_2> mutations) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String failed = null;
        synchronized (this) {
            Map<String, r> written = new HashMap<>();
            for (f_2 mutation : mutations) {
                String path = mutation.key.path;
                r current = written.containsKey(path) ? written.get(path) : documents.get(path);
                if (!mutation.precondition.isValidFor(current)) {
                    failed = path;
                    break;
                }
                written.put(path, mutation.applyTo(current));
            }
            if (failed == null) {
                documents.putAll(written);
            }
        }
        if (failed == null) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException("Precondition failed for document " + failed));
        }
        return source.getTask();
    }

    /** A copy of the stored document, or null when there is none. */
    public synchronized r lookup(m key) {
        r document = documents.get(key.path);
        return document == null ? null : document.copy();
    }
}

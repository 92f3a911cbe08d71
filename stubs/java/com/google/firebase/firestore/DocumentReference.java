// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the
// in-process store. Values are kept as Firestore keeps them: whole numbers as Long, others as
// Double, maps and lists copied.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final String path;
    private final FirebaseFirestore firestore;

    DocumentReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents.get(path);
            data = stored == null ? null : copy(stored);
        }
        return TaskCompletionSource.forResult(new DocumentSnapshot(data));
    }

    /** Replaces the whole document with the map's fields. */
    public Task<Void> set(Object data) {
        // Only a Map is taken here; Firestore's set also maps a plain object's fields.
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object>");
        }
        Map<String, Object> fields = copy((Map<String, Object>) data);
        synchronized (firestore) {
            firestore.documents.put(path, fields);
        }
        return TaskCompletionSource.forResult(null);
    }

    /** Writes the given fields (keys are dotted field paths) into the document, which must exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> stored = firestore.documents.get(path);
            if (stored == null) {
                TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
                // This stub fails with IllegalStateException; Firestore fails with a
                // FirebaseFirestoreException of code NOT_FOUND.
                failed.setException(new IllegalStateException("No document to update: " + path));
                return failed.getTask();
            }
            Map<String, Object> updated = copy(stored);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String[] names = entry.getKey().split("\\.", -1);
                Map<String, Object> parent = updated;
                for (int i = 0; i < names.length; i++) {
                    if (names[i].isEmpty()) {
                        throw new IllegalArgumentException("Invalid field path (" + entry.getKey() + ")");
                    }
                    if (i == names.length - 1) {
                        parent.put(names[i], value(entry.getValue()));
                    } else {
                        Object child = parent.get(names[i]);
                        if (!(child instanceof Map)) {
                            child = new LinkedHashMap<String, Object>();
                            parent.put(names[i], child);
                        }
                        parent = (Map<String, Object>) child;
                    }
                }
            }
            firestore.documents.put(path, updated);
        }
        return TaskCompletionSource.forResult(null);
    }

    private static Map<String, Object> copy(Map<String, Object> fields) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            copy.put(entry.getKey(), value(entry.getValue()));
        }
        return copy;
    }

    private static Object value(Object input) {
        if (input instanceof Map) {
            return copy((Map<String, Object>) input);
        }
        if (input instanceof List) {
            List<Object> values = new ArrayList<>();
            for (Object element : (List<?>) input) {
                values.add(value(element));
            }
            return values;
        }
        if (input == null || input instanceof Boolean || input instanceof String) {
            return input;
        }
        if (input instanceof Integer || input instanceof Long || input instanceof Short || input instanceof Byte) {
            return ((Number) input).longValue();
        }
        if (input instanceof Float || input instanceof Double) {
            return ((Number) input).doubleValue();
        }
        // Types Firestore stores, such as Timestamp, GeoPoint or Date, are rejected by this stub.
        throw new IllegalArgumentException("Unsupported type: " + input.getClass().getName());
    }
}

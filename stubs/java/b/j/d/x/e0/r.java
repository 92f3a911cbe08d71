// Stand-in for Cloud Firestore's ObjectValue (decompiled b.j.d.x.e0.r): a document's fields, nested
// maps for nested fields.
package b.j.d.x.e0;

import b.j.e.b.s;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class r {

    private final Map<String, Object> fields;

    public r() {
        this(new LinkedHashMap<>());
    }

    public r(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** Sets the value at the path, making the maps on the way. */
    public void i(p path, s value) {
        put(path, value.value);
    }

    public void put(p path, Object value) {
        Map<String, Object> parent = fields;
        for (int i = 0; i < path.j() - 1; i++) {
            Object child = parent.get(path.g(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(path.g(i), child);
            }
            parent = (Map<String, Object>) child;
        }
        parent.put(path.g(path.j() - 1), copy(value));
    }

    /** Whether a value (null included) is set at the path. */
    public boolean has(p path) {
        Map<String, Object> parent = parentOf(path);
        return parent != null && parent.containsKey(path.g(path.j() - 1));
    }

    public Object get(p path) {
        Map<String, Object> parent = parentOf(path);
        return parent == null ? null : copy(parent.get(path.g(path.j() - 1)));
    }

    public void remove(p path) {
        Map<String, Object> parent = parentOf(path);
        if (parent != null) {
            parent.remove(path.g(path.j() - 1));
        }
    }

    public r copy() {
        return new r(toMap());
    }

    /** The fields as plain maps, lists and values. */
    public Map<String, Object> toMap() {
        return (Map<String, Object>) copy(fields);
    }

    private Map<String, Object> parentOf(p path) {
        Map<String, Object> parent = fields;
        for (int i = 0; i < path.j() - 1; i++) {
            Object child = parent.get(path.g(i));
            if (!(child instanceof Map)) {
                return null;
            }
            parent = (Map<String, Object>) child;
        }
        return parent;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                copy.put(entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                copy.add(copy(element));
            }
            return copy;
        }
        return value;
    }
}

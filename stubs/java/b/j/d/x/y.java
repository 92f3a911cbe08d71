// Stand-in for Cloud Firestore's UserDataReader (decompiled b.j.d.x.y): turns the app's values into
// document values and records each field path written in the context's accumulator.
package b.j.d.x;

import b.j.d.x.b0.q0;
import b.j.d.x.e0.p;
import b.j.d.x.e0.r;
import b.j.e.b.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class y {

    /** A map of field values as a document. */
    public r a(Map<String, Object> data, q0 context) {
        return new r((Map<String, Object>) parse(data, context));
    }

    /** One value at the context's path. */
    public s b(Object input, q0 context) {
        return new s(parse(input, context));
    }

    private Object parse(Object input, q0 context) {
        if (input instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) input;
            if (map.isEmpty() && context.b_4 != null && context.b_4.j() > 0) {
                context.a(context.b_4);
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Field names must be strings, found " + entry.getKey());
                }
                String name = (String) entry.getKey();
                context.e(name);
                p childPath = context.b_4 == null ? null : (p) context.b_4.a(new p(Collections.singletonList(name)));
                fields.put(name, parse(entry.getValue(), new q0(context.a_4, childPath, false)));
            }
            return fields;
        }
        if (context.b_4 != null) {
            context.a(context.b_4);
        }
        if (input instanceof List) {
            List<Object> values = new ArrayList<>();
            for (Object element : (List<?>) input) {
                values.add(parse(element, new q0(context.a_4, null, true)));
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
        throw new IllegalArgumentException("Unsupported type: " + input.getClass().getName());
    }
}

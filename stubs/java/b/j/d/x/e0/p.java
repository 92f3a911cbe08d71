// Stand-in for Cloud Firestore's model FieldPath (decompiled b.j.d.x.e0.p): the path of a field
// inside a document, one segment per level.
package b.j.d.x.e0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class p extends i_2 {

    public p(List<String> segments) {
        super(Collections.unmodifiableList(new ArrayList<>(segments)));
    }

    /** Whether this path is the other path or one of its parents. */
    public boolean i(p other) {
        return segments.size() <= other.segments.size()
                && other.segments.subList(0, segments.size()).equals(segments);
    }

    /** The dotted form. */
    public String c() {
        return String.join(".", segments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p && ((p) other).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return c();
    }
}

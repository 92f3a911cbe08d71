// Stand-in for Cloud Firestore's BasePath (decompiled b.j.d.x.e0.i_2): a path made of segments.
package b.j.d.x.e0;

import java.util.ArrayList;
import java.util.List;

public abstract class i_2 {

    final List<String> segments;

    i_2(List<String> segments) {
        this.segments = segments;
    }

    /** This path with the other path's segments appended. */
    public i_2 a(p other) {
        List<String> joined = new ArrayList<>(segments);
        joined.addAll(other.segments);
        return new p(joined);
    }

    /** The number of segments. */
    public int j() {
        return segments.size();
    }

    /** The segment at the index. */
    public String g(int index) {
        return segments.get(index);
    }
}

// Stand-in for Cloud Firestore's ParseAccumulator (decompiled b.j.d.x.b0.p0): collects the field
// paths (and transforms) that parsing one write's data meets.
package b.j.d.x.b0;

import b.j.d.x.e0.p;
import b.j.d.x.e0.w.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class p0 {

    /** The field paths written. */
    public final Set<p> b_4 = new LinkedHashSet<>();
    /** The field transforms; the app's data makes none. */
    public final List<e_2> c = new ArrayList<>();

    /** dataSource: 1 set, 2 merge set, 3 update; parsing is the same for all three here. */
    public p0(int dataSource) {
    }

    /** The context of the document's root. */
    public q0 a() {
        return new q0(this, new p(Collections.emptyList()), false);
    }
}

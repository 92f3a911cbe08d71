// Stand-in for Cloud Firestore's ParsedSetData (decompiled b.j.d.x.b0.r0): a parsed set write.
package b.j.d.x.b0;

import b.j.d.x.e0.r;
import b.j.d.x.e0.w.d_2;
import b.j.d.x.e0.w.e_2;

import java.util.List;

public final class r0 {

    public final r a;
    /** The field mask of a merge, null for a full overwrite. */
    public final d_2 b;
    public final List<e_2> c;

    public r0(r a, d_2 b, List<e_2> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

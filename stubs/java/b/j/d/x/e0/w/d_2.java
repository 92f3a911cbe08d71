// Stand-in for Cloud Firestore's FieldMask (decompiled b.j.d.x.e0.w.d_2): the field paths a write
// touches.
package b.j.d.x.e0.w;

import b.j.d.x.e0.p;

import java.util.Set;

public final class d_2 {

    public final Set<p> b_4;

    public d_2(Set<p> b_4) {
        this.b_4 = b_4;
    }
}

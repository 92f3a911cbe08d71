// Stand-in for Cloud Firestore's SetMutation (decompiled b.j.d.x.e0.w.o): replaces the whole
// document.
package b.j.d.x.e0.w;

import b.j.d.x.e0.r;

import java.util.List;

public final class o extends f_2 {

    private final r value;

    public o(b.j.d.x.e0.m key, r value, m precondition, List<e_2> transforms) {
        super(key, precondition);
        this.value = value;
    }

    @Override
    public r applyTo(r document) {
        return value.copy();
    }
}

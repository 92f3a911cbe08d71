// Stand-in for Cloud Firestore's Mutation (decompiled b.j.d.x.e0.w.f_2): one write of one document.
package b.j.d.x.e0.w;

import b.j.d.x.e0.r;

public abstract class f_2 {

    public final b.j.d.x.e0.m key;
    public final m precondition;

    f_2(b.j.d.x.e0.m key, m precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    /** The document after this write, given the stored one (null when there is none). */
    public abstract r applyTo(r document);
}

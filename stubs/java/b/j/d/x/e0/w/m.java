// Stand-in for Cloud Firestore's Precondition (decompiled b.j.d.x.e0.w.m): what must hold of the
// stored document for a write to apply.
package b.j.d.x.e0.w;

import b.j.d.x.e0.r;

public final class m {

    /** No precondition. */
    public static final m a_4 = new m(null);

    private final Boolean exists;

    private m(Boolean exists) {
        this.exists = exists;
    }

    /** The document must exist (true) or must not (false). */
    public static m a(boolean exists) {
        return new m(exists);
    }

    /** Whether the write may apply to the stored document (null when there is none). */
    public boolean isValidFor(r document) {
        return exists == null || exists == (document != null);
    }
}

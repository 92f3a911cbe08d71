// Stand-in for Cloud Firestore's SetOptions (decompiled b.j.d.x.v): overwrite or merge.
package b.j.d.x;

import b.j.d.x.e0.w.d_2;

public final class v {

    /** Overwrite the whole document. */
    public static final v a_4 = new v(false, null);

    /** Merge into the stored document. */
    public final boolean b;
    /** The fields to merge, or null for all fields given. */
    public final d_2 c;

    private v(boolean b, d_2 c) {
        this.b = b;
        this.c = c;
    }
}

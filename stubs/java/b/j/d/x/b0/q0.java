// Stand-in for Cloud Firestore's ParseContext (decompiled b.j.d.x.b0.q0): where in the document a
// value being parsed sits, and the accumulator that records it.
package b.j.d.x.b0;

import b.j.d.x.e0.p;

public final class q0 {

    public final p0 a_4;
    /** The path of the value; null inside arrays. */
    public final p b_4;

    public q0(p0 accumulator, p path, boolean arrayElement) {
        this.a_4 = accumulator;
        this.b_4 = path;
    }

    /** Records the path as written. */
    public void a(p path) {
        a_4.b_4.add(path);
    }

    /** Rejects a field name that Firestore reserves. */
    public void e(String segment) {
        if (segment.startsWith("__") && segment.endsWith("__")) {
            throw new IllegalArgumentException("Document fields cannot begin and end with \"__\" (found in field " + b_4 + ")");
        }
    }
}

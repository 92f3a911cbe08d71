// Stand-in for Cloud Firestore's FieldTransform (decompiled b.j.d.x.e0.w.e_2): a server-side change
// of one field. The app's writes make none.
package b.j.d.x.e0.w;

import b.j.d.x.e0.p;

public final class e_2 {

    public p a;
}

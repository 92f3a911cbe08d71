// Stand-in for Cloud Firestore's FieldValue (decompiled b.j.d.x.l); c_2 is the delete sentinel.
package b.j.d.x;

public abstract class l {

    public static final class c_2 extends l {
    }
}

// Stand-in for Cloud Firestore's DocumentKey (decompiled b.j.d.x.e0.m): the path of a document,
// such as "users/abc".
package b.j.d.x.e0;

public final class m {

    public final String path;

    public m(String path) {
        this.path = path;
    }
}

// Stand-in for Cloud Firestore's DocumentSnapshot (decompiled b.j.d.x.h_2): a document as read,
// mapped onto a class through Gson by field name.
package b.j.d.x;

import b.j.d.x.e0.r;

import com.google.gson.Gson;

public final class h_2 {

    private final r data;

    h_2(r data) {
        this.data = data;
    }

    /** Whether the document exists. */
    public boolean a() {
        return data != null;
    }

    /** The fields set onto a new object of the class; null when the document does not exist. */
    public <T> T b(Class<T> type) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data.toMap()), type);
    }

    public <T> T toObject(Class<T> type) {
        return b(type);
    }
}

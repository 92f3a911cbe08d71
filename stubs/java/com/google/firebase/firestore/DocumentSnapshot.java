// Stand-in for Cloud Firestore's DocumentSnapshot: a document as read, mapped onto a class through
// Gson by field name.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields set onto a new object of the class; null when the document does not exist. */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        // Gson ignores setters and @PropertyName, which Firestore's own mapping honours.
        return gson.fromJson(gson.toJsonTree(data), type);
    }
}

// Stand-in for Cloud Firestore's FirebaseFirestore: one in-process database whose documents live
// in memory for the life of the process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Document path ("users/abc") -> its fields. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * The path is not checked here; Firestore requires an odd segment count.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath, this);
    }
}

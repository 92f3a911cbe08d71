// Stand-in for Cloud Firestore's FirebaseFirestore: one in-process database whose documents live
// in memory for the life of the process (see b.j.d.x.b0.v).
package com.google.firebase.firestore;

import b.j.d.x.b0.v;
import b.j.d.x.y;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Parses the data of writes. */
    public final y g = new y();
    /** Stores the documents and applies writes. */
    public final v i = new v();

    public static synchronized FirebaseFirestore b() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public static FirebaseFirestore getInstance() {
        return b();
    }

    public CollectionReference a(String collectionPath) {
        return new CollectionReference(collectionPath, this);
    }

    public CollectionReference collection(String collectionPath) {
        return a(collectionPath);
    }
}

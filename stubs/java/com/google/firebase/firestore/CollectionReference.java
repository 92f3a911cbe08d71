// Stand-in for Cloud Firestore's CollectionReference: names the documents of one collection.
package com.google.firebase.firestore;

import b.j.d.x.e0.m;
import b.j.d.x.g_2;

public class CollectionReference {

    private final String path;
    private final FirebaseFirestore firestore;

    CollectionReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public g_2 a(String documentId) {
        return new g_2(new m(path + "/" + documentId), firestore);
    }

    public g_2 document(String documentId) {
        return a(documentId);
    }
}

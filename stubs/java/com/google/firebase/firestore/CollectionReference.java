// Stand-in for Cloud Firestore's CollectionReference: names the documents of one collection.
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;
    private final FirebaseFirestore firestore;

    CollectionReference(String path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(path + "/" + documentId, firestore);
    }
}

// Stand-in for Cloud Firestore's CollectionReference: names a collection on the local stub server.
package com.google.firebase.firestore;

public class CollectionReference {
    private final String url;

    CollectionReference(String url) {
        this.url = url;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(url + "/" + documentPath);
    }
}

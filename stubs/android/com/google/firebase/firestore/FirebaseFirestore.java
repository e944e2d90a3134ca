// Stand-in for Cloud Firestore's client (not served on Maven Central): reads documents from the
// local stub server (stubs/server.js) at BuildConfig.SERVER_URL + "firestore/<collection>/<document>".
package com.google.firebase.firestore;

import com.zalnera.geocash.BuildConfig;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(BuildConfig.SERVER_URL + "firestore/" + collectionPath);
    }
}

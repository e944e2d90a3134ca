// Stand-in for Cloud Firestore's FirebaseFirestoreException: a failed read from the stub server.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}

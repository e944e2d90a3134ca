// Plain stand-in for Firebase Authentication (a sign-in service, not served on Maven Central):
// anonymous sign-in succeeds at once with a local user id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private String currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public Task<String> signInAnonymously() {
        if (currentUser == null) currentUser = UUID.randomUUID().toString();
        return Tasks.forResult(currentUser);
    }
}

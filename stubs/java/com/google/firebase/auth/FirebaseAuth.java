// Stand-in for Firebase Auth com.google.firebase.auth.FirebaseAuth: anonymous sign-in succeeds with a
// generated uid, kept as the current user for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in a new anonymous user, or answers with the user already signed in. */
    public Task<AuthResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser == null) {
                // The uid is lost at process exit, while Firebase keeps the signed-in user across
                // restarts.
                currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
            }
        }
        return TaskCompletionSource.forResult(new AuthResult());
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }
}

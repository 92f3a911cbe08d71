// Stand-in for Firebase Cloud Messaging com.google.firebase.messaging.FirebaseMessaging: getToken
// succeeds with a token generated once per process; topic subscription succeeds.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return TaskCompletionSource.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Any topic name succeeds here; Firebase rejects malformed names.
        Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
        return TaskCompletionSource.forResult(null);
    }
}

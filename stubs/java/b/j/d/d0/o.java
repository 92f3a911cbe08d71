// Stand-in for the Firebase Cloud Messaging topic continuation under its obfuscated name
// b.j.d.d0.o: FirebaseMessaging.o.onSuccessTask(new o(topic)) subscribes to the topic.
package b.j.d.d0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class o implements SuccessContinuation<FirebaseMessaging, Void> {
    private final String topic;

    public o(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        return messaging.subscribeToTopic(topic);
    }
}

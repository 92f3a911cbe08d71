/*
 * Logs the result of an anonymous Firebase sign-in for the content details screen: success at
 * debug level, failure at warning level with the task's exception.
 */
package app.handlers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

public class AnonymousSignInListener implements OnCompleteListener {
    /**
     * The activity supplying the firebaseAuth instance and the log TAG; it is held for the
     * listener's lifetime.
     */
    private final ActivityContentDetails details;

    public AnonymousSignInListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            Log.d(ActivityContentDetails.TAG, "signInAnonymously:success");
            FirebaseUser user = details.firebaseAuth.getCurrentUser();
        } else {
            Log.w(ActivityContentDetails.TAG, "signInAnonymously:failure", task.getException());
        }
    }
}

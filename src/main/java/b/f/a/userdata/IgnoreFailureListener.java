/*
 * Firestore failure listener that discards the exception; its constructor ignores the quota
 * manager it receives.
 */
package b.f.a.userdata;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class IgnoreFailureListener implements OnFailureListener {

    public IgnoreFailureListener(UserQuotaManager userQuotaManager) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {

    }
}

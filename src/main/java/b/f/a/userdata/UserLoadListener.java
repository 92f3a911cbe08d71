/*
 * Success listener for a Firestore document read that passes the result to an
 * ActivityContentDetails. It maps the snapshot to a DownloadCountModel when the document exists,
 * or passes null when it does not. The manager argument is not kept; only the activity is stored.
 */
package b.f.a.userdata;

import android.util.Log;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public class UserLoadListener implements OnSuccessListener<DocumentSnapshot> {

    public final ActivityContentDetails activity;

    public UserLoadListener(UserQuotaManager userQuotaManager, ActivityContentDetails appContent) {
        activity = appContent;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        if (!documentSnapshot.exists()) {
            Log.d(UserQuotaManager.TAG, "onSuccess: LIST EMPTY");
            // Whatever onModelLoaded does must accept null, which marks a missing user document.
            activity.onModelLoaded(null);

        } else {
            DownloadCountModel userModel = documentSnapshot.toObject(DownloadCountModel.class);

            activity.onModelLoaded(userModel);

        }
    }
}

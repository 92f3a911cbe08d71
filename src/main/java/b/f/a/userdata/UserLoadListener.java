package b.f.a.userdata;

import android.util.Log;

import b.j.d.x.h_2;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnSuccessListener;

public class UserLoadListener implements OnSuccessListener<h_2> {

    public final ActivityContentDetails activity;

    public UserLoadListener(UserQuotaManager userQuotaManager, ActivityContentDetails appContent) {
        activity = appContent;
    }

    @Override
    public void onSuccess(h_2 documentSnapshot) {
        if (!documentSnapshot.a()) {
            Log.d(UserQuotaManager.TAG, "onSuccess: LIST EMPTY");
            activity.onModelLoaded(null);

        } else {
            DownloadCountModel userModel = documentSnapshot.b(DownloadCountModel.class);

            activity.onModelLoaded(userModel);

        }
    }
}

/*
 * Reads and writes a user's download-quota record, stored as one Firestore document at
 * users/<userId> with six fields copied from a DownloadCountModel. Every method first checks
 * connectivity through CommonUtils; the two writers show a toast when offline, while the two
 * readers do nothing. Writes copy the model's getters into a map. Reads map the snapshot back to a
 * DownloadCountModel and hand it to the activity, either by setting its downloadCountModel field
 * or by calling onModelRefreshed, with null for a missing document. All results arrive
 * asynchronously, after the Firestore task completes.
 */
package b.f.a.userdata;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserQuotaManager {
    /**
     * Log tag, also used by UserLoadListener.
     */
    public static final String TAG = "a";
    /**
     * Set to the shared Firestore instance at the start of each online call and null before the
     * first one.
     */
    public FirebaseFirestore db;
    /**
     * Uses set, which creates the document or overwrites it whole, so stored fields absent from
     * the map are dropped. Success and failure are both ignored, so the caller gets no outcome.
     */
    public void updateDownloadCount(final Context context, DownloadCountModel downloadCountModel, String userId){


        // When offline, the write is skipped outright rather than attempted.
        if(CommonUtils.isWifiOrMobileConnected(context)){

            Map<String, Object> userMap = new HashMap<>();
            userMap.put("downloadCount", downloadCountModel.getDownloadCount());
            userMap.put("downloadCountLimit", downloadCountModel.getDownloadCountLimit());
            userMap.put("uploadDateTime", downloadCountModel.getUploadDateTime());
            // The three Subtract keys start with a capital letter, unlike the other three; readers
            // of the document see exactly these names.
            userMap.put("SubtractCount", downloadCountModel.getSubtractCount());
            userMap.put("SubtractTime", downloadCountModel.getSubtractTime());
            userMap.put("SubtractCountLimit", downloadCountModel.getSubtractCountLimit());

            db = FirebaseFirestore.getInstance();
            DocumentReference ref = db.collection("users").document(userId);

            ref.set(userMap)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The write result is not used
                        }
                    })
                    .addOnFailureListener(new IgnoreFailureListener(this));
        }
        else {
            Toast.makeText(context, "No Internet Connection found", Toast.LENGTH_LONG).show();
        }
    }


    public void subtractTime(final Context context, final ActivityContentDetails activity, DownloadCountModel downloadCountModel, String userId){


        if(CommonUtils.isWifiOrMobileConnected(context)){

            Map<String, Object> userMap = new HashMap<>();
            userMap.put("downloadCount", downloadCountModel.getDownloadCount());
            userMap.put("downloadCountLimit", downloadCountModel.getDownloadCountLimit());
            userMap.put("uploadDateTime", downloadCountModel.getUploadDateTime());
            userMap.put("SubtractCount", downloadCountModel.getSubtractCount());
            userMap.put("SubtractTime", downloadCountModel.getSubtractTime());
            userMap.put("SubtractCountLimit", downloadCountModel.getSubtractCountLimit());

            db = FirebaseFirestore.getInstance();
            DocumentReference ref = db.collection("users").document(userId);

            // update changes only these six fields and fails if the document does not exist, which
            // shows the failure toast instead of creating it.
            ref.update(userMap)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Toast.makeText(activity, "You have subtracted time", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(activity, "Cannot update subtract time", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        else {
            Toast.makeText(context, "No Internet Connection found", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Stores the result straight into activity.downloadCountModel with no callback, so code
     * reading that field cannot tell whether the fetch has finished. A failed read leaves the
     * field unchanged.
     */
    public void fetchUserModel(final Context context, final ActivityContentDetails activity, String userId){

        if(CommonUtils.isWifiOrMobileConnected(context)){

            db = FirebaseFirestore.getInstance();
            DocumentReference ref = db.collection("users").document(userId);

            ref.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>(){

                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {

                    if (!documentSnapshot.exists()) {
                        Log.d(TAG, "onSuccess: LIST EMPTY");
                        // A missing document clears any model set earlier.
                        activity.downloadCountModel = null;

                    } else {
                        // Convert the snapshot to a POJO (Plain Old Java Object)
                        DownloadCountModel userModel = documentSnapshot.toObject(DownloadCountModel.class);

                        activity.downloadCountModel = userModel;

                    }
                }
            })
                    .addOnFailureListener(new IgnoreFailureListener(this));

        }

    }

    /**
     * Same read as fetchUserModel, but reports through onModelRefreshed; because failures are
     * ignored, onModelRefreshed is not called when the read fails.
     */
    public void fetchUserAndRefresh(final Context context, final ActivityContentDetails activity, String userId){

        if(CommonUtils.isWifiOrMobileConnected(context)){

            db = FirebaseFirestore.getInstance();
            DocumentReference ref = db.collection("users").document(userId);

            ref.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>(){

                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {

                    if (!documentSnapshot.exists()) {
                        Log.d(TAG, "onSuccess: LIST EMPTY");
                        activity.onModelRefreshed(null);

                    } else {
                        // Convert the snapshot to a POJO (Plain Old Java Object)
                        DownloadCountModel userModel = documentSnapshot.toObject(DownloadCountModel.class);

                        activity.onModelRefreshed(userModel);

                    }
                }
            })
                    .addOnFailureListener(new IgnoreFailureListener(this));

        }

    }
}

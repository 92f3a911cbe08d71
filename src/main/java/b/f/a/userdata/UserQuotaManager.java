package b.f.a.userdata;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import b.j.d.x.b0.p0;
import b.j.d.x.b0.q0;
import b.j.d.x.b0.r0;
import b.j.d.x.e0.i_2;
import b.j.d.x.e0.m;
import b.j.d.x.e0.p;
import b.j.d.x.e0.r;
import b.j.d.x.e0.w.d_2;
import b.j.d.x.e0.w.e_2;
import b.j.d.x.e0.w.f_2;
import b.j.d.x.e0.w.l;
import b.j.d.x.e0.w.o;
import b.j.d.x.g_2;
import b.j.d.x.h0.s;
import b.j.d.x.h_2;
import b.j.d.x.k_2;
import b.j.d.x.v;
import b.j.d.x.y;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserQuotaManager {
    public static final String TAG = "a";
    public FirebaseFirestore db;
    public void updateDownloadCount(final Context context, DownloadCountModel downloadCountModel, String userId){


        if(CommonUtils.isWifiOrMobileConnected(context)){

            Map<String, Object> userMap = new HashMap<>();
            userMap.put("downloadCount", downloadCountModel.getDownloadCount());
            userMap.put("downloadCountLimit", downloadCountModel.getDownloadCountLimit());
            userMap.put("uploadDateTime", downloadCountModel.getUploadDateTime());
            userMap.put("SubtractCount", downloadCountModel.getSubtractCount());
            userMap.put("SubtractTime", downloadCountModel.getSubtractTime());
            userMap.put("SubtractCountLimit", downloadCountModel.getSubtractCountLimit());

            db = FirebaseFirestore.b();
            g_2 ref = db.a("users").a(userId);

            // Parse the map into a set write, restricted to the field mask when merging
            v options = v.a_4;
            com.facebook.common.a.D(userMap, "Provided data must not be null.");
            com.facebook.common.a.D(options, "Provided options must not be null.");
            r0 parsedData;
            if (options.b) {
                y dataReader = ref.b_4.g;
                d_2 fieldMask = options.c;
                p0 accumulator = new p0(2);
                r parsedObject = dataReader.a(userMap, accumulator.a());
                if (fieldMask != null) {
                    for (p maskPath : fieldMask.b_4) {
                        boolean covered = false;
                        for (p dataPath : accumulator.b_4) {
                            if (maskPath.i(dataPath)) {
                                covered = true;
                                break;
                            }
                        }
                        if (!covered) {
                            for (e_2 transform : accumulator.c) {
                                if (maskPath.i(transform.a)) {
                                    covered = true;
                                    break;
                                }
                            }
                        }
                        if (!covered) {
                            throw new IllegalArgumentException("Field '" + maskPath.c()
                                    + "' is specified in your field mask but not in your input data.");
                        }
                    }
                    List<e_2> maskedTransforms = new ArrayList<>();
                    for (e_2 transform : accumulator.c) {
                        p transformPath = transform.a;
                        for (p maskPath : fieldMask.b_4) {
                            if (maskPath.i(transformPath)) {
                                maskedTransforms.add(transform);
                                break;
                            }
                        }
                    }
                    parsedData = new r0(parsedObject, fieldMask, Collections.unmodifiableList(maskedTransforms));
                } else {
                    d_2 dataMask = new d_2(accumulator.b_4);
                    parsedData = new r0(parsedObject, dataMask, Collections.unmodifiableList(accumulator.c));
                }
            } else {
                y dataReader = ref.b_4.g;
                p0 accumulator = new p0(1);
                r parsedObject = dataReader.a(userMap, accumulator.a());
                parsedData = new r0(parsedObject, null, Collections.unmodifiableList(accumulator.c));
            }
            b.j.d.x.b0.v client = ref.b_4.i;
            m documentKey = ref.a;
            b.j.d.x.e0.w.m precondition = b.j.d.x.e0.w.m.a_4;
            f_2 mutation;
            if (parsedData.b != null) {
                mutation = new l(documentKey, parsedData.a, parsedData.b, precondition, parsedData.c);
            } else {
                mutation = new o(documentKey, parsedData.a, precondition, parsedData.c);
            }
            client.c(Collections.singletonList(mutation)).continueWith(s.b, b.j.d.x.h0.y.a_4)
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

            db = FirebaseFirestore.b();
            g_2 ref = db.a("users").a(userId);

            // Parse the map into an update write on the given dotted field paths
            y dataReader = ref.b_4.g;
            com.facebook.common.a.D(userMap, "Provided update data must not be null.");
            p0 accumulator = new p0(3);
            q0 rootContext = accumulator.a();
            r updateData = new r();
            for (Map.Entry<String, Object> entry : userMap.entrySet()) {
                String key = entry.getKey();
                Pattern reservedCharacters = k_2.a_4;
                com.facebook.common.a.D(key, "Provided field path must not be null.");
                boolean validKey = !reservedCharacters.matcher(key).find();
                com.facebook.common.a.v(validKey, "Use FieldPath.of() for field names containing '~*/[]'.");
                k_2 fieldPath;
                try {
                    fieldPath = k_2.a(key.split("\\.", -1));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("Invalid field path (" + key
                            + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
                }
                p path = fieldPath.b_4;
                Object value = entry.getValue();
                if (value instanceof b.j.d.x.l.c_2) {
                    rootContext.a(path);
                    continue;
                }
                i_2 parentPath = rootContext.b_4;
                p childPath;
                if (parentPath == null) {
                    childPath = null;
                } else {
                    childPath = (p) parentPath.a(path);
                }
                q0 childContext = new q0(rootContext.a_4, childPath, false);
                if (childPath != null) {
                    for (int i = 0; i < childContext.b_4.j(); i++) {
                        childContext.e(childContext.b_4.g(i));
                    }
                }
                b.j.e.b.s parsedValue = dataReader.b(value, childContext);
                if (parsedValue != null) {
                    rootContext.a(path);
                    updateData.i(path, parsedValue);
                }
            }
            d_2 fieldMask = new d_2(accumulator.b_4);
            List<e_2> transforms = Collections.unmodifiableList(accumulator.c);
            b.j.d.x.b0.v client = ref.b_4.i;
            m documentKey = ref.a;
            b.j.d.x.e0.w.m precondition = b.j.d.x.e0.w.m.a(true);

            client.c(Collections.singletonList(new l(documentKey, updateData, fieldMask, precondition, transforms)))
                    .continueWith(s.b, b.j.d.x.h0.y.a_4)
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

    public void fetchUserModel(final Context context, final ActivityContentDetails activity, String userId){

        if(CommonUtils.isWifiOrMobileConnected(context)){

            db = FirebaseFirestore.b();
            g_2 ref = db.a("users").a(userId);

            ref.a().addOnSuccessListener(new OnSuccessListener<h_2>(){

                @Override
                public void onSuccess(h_2 documentSnapshot) {

                    if (!documentSnapshot.a()) {
                        Log.d(TAG, "onSuccess: LIST EMPTY");
                        activity.downloadCountModel = null;

                    } else {
                        // Convert the snapshot to a POJO (Plain Old Java Object)
                        DownloadCountModel userModel = documentSnapshot.b(DownloadCountModel.class);

                        activity.downloadCountModel = userModel;

                    }
                }
            })
                    .addOnFailureListener(new IgnoreFailureListener(this));

        }

    }

    public void fetchUserAndRefresh(final Context context, final ActivityContentDetails activity, String userId){

        if(CommonUtils.isWifiOrMobileConnected(context)){

            db = FirebaseFirestore.b();
            g_2 ref = db.a("users").a(userId);

            ref.a().addOnSuccessListener(new OnSuccessListener<h_2>(){

                @Override
                public void onSuccess(h_2 documentSnapshot) {

                    if (!documentSnapshot.a()) {
                        Log.d(TAG, "onSuccess: LIST EMPTY");
                        activity.onModelRefreshed(null);

                    } else {
                        // Convert the snapshot to a POJO (Plain Old Java Object)
                        DownloadCountModel userModel = documentSnapshot.b(DownloadCountModel.class);

                        activity.onModelRefreshed(userModel);

                    }
                }
            })
                    .addOnFailureListener(new IgnoreFailureListener(this));

        }

    }
}

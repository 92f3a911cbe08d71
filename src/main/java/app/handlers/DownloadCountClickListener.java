package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityContentDetails;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import b.f.a.userdata.IgnoreFailureListener;
import b.f.a.userdata.UserLoadListener;
import b.f.a.userdata.UserQuotaManager;

public class DownloadCountClickListener implements View.OnClickListener {

    public final ActivityContentDetails activity;
    public final SimpleDateFormat formatter;

    public DownloadCountClickListener(ActivityContentDetails activity,SimpleDateFormat formatter)
    {
        this.activity=activity;
        this.formatter=formatter;
    }
    @Override
    public void onClick(View view) {
        FirebaseAuth auth = activity.firebaseAuth;
        if (auth != null && auth.getUid() != null) {
            ActivityContentDetails details = activity;
            UserQuotaManager quotaManager = details.userQuotaManager;
            String uid = details.firebaseAuth.getUid();
            if (CommonUtils.isNetworkAvailable(details)) {
                (quotaManager.db = FirebaseFirestore.getInstance()).collection("users").document(uid).get()
                        .addOnSuccessListener(new UserLoadListener(quotaManager, details))
                        .addOnFailureListener(new IgnoreFailureListener(quotaManager));
            }
            ActivityContentDetails current = activity;
            activity.userQuotaManager.fetchUserModel(current, current, current.firebaseAuth.getUid());
        }
        DownloadCountModel model = activity.downloadCountModel;
        if (model != null) {
            if (model.getDownloadCount() > 4) {
                // past the first downloads, only every fifth one goes through the cooldown check;
                // the others download
                if (activity.downloadCountModel.getDownloadCount() % 5 != 0) {
                    ActivityContentDetails.startDownload(activity);
                    return;
                }
                long hoursBetween = CommonUtils.getHoursBetween(formatter, activity.downloadCountModel.getUploadDateTime(), CommonUtils.getFormattedNow());
                if (hoursBetween < 6 && !BillingUtils.isPremiumUser(activity)) {

                    ActivityContentDetails details = activity;
                    DownloadCountModel countModel = details.downloadCountModel;

                    boolean lineDownloadLimit = false;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                    try {
                        String subTractTime = countModel.getSubtractTime();
                        String formattedNow = CommonUtils.getFormattedNow();
                        String finalTime = CommonUtils.formatDuration(simpleDateFormat.parse(formattedNow), simpleDateFormat.parse(subTractTime), true);

                        String[] finalTime2 = finalTime.split(":");
                        long hourTime = Long.parseLong(finalTime2[0]);
                        long minute = Long.parseLong(finalTime2[1]);
                        long second = Long.parseLong(finalTime2[2]);

                        long hourTime2 = TimeUnit.HOURS.toMillis(hourTime);
                        long minute2 = TimeUnit.MINUTES.toMillis(minute);
                        long second2 = TimeUnit.SECONDS.toMillis(second);

                        long totalTime = hourTime2 + minute2 + second2;

                        long apter = totalTime / (24 * 60 * 60 * 1000);
                        long leavingTime = totalTime % (24 * 60 * 60 * 1000);
                        long hours = leavingTime / (60 * 60 * 1000);
                        details.remainingHours = hours;
                        details.remainingMinutes = ((leavingTime % (60 * 60 * 1000)) / (60 * 1000));
                        details.remainingSeconds = (leavingTime % (60 * 1000)) / 1000;
                        // the download is allowed once no waiting time is left
                        if (details.remainingHours + details.remainingMinutes + details.remainingSeconds <= 0) lineDownloadLimit = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!lineDownloadLimit) {
                        return;
                    }
                }
            }
        }
        ActivityContentDetails.startDownload(activity);
    }
}

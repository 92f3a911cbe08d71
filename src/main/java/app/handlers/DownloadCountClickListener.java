/*
 * Decides on a download tap whether to start the download at once or hold it back for a waiting
 * period. First it refreshes the signed-in user's quota data. It reads the user document from
 * Firestore when the network is up, then asks the quota manager to fetch the user model. The
 * decision reads the activity's download count record. The first four downloads go straight
 * through, and so does every count not divisible by five. A fifth download by a non-premium user
 * within six hours of the stored date starts only if the computed wait has run out.
 */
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
    /**
     * Parses the stored date and the current time when the hours between them are measured.
     */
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
            UserQuotaManager quotaManager = activity.userQuotaManager;
            String uid = activity.firebaseAuth.getUid();
            // The Firestore read is asynchronous. Its result goes to UserLoadListener and failures
            // go to IgnoreFailureListener, so the decision below does not wait for it.
            if (CommonUtils.isNetworkAvailable(activity)) {
                (quotaManager.db = FirebaseFirestore.getInstance()).collection("users").document(uid).get()
                        .addOnSuccessListener(new UserLoadListener(quotaManager, activity))
                        .addOnFailureListener(new IgnoreFailureListener(quotaManager));
            }
            activity.userQuotaManager.fetchUserModel(activity, activity, activity.firebaseAuth.getUid());
        }
        DownloadCountModel model = activity.downloadCountModel;
        if (model != null) {
            // Example: counts 1 to 4 skip this block, counts 6 to 9 download at once, and counts
            // 5, 10 and 15 reach the time check below.
            if (model.getDownloadCount() > 4) {
                // past the first downloads, only every fifth one goes through the cooldown check;
                // the others download
                if (activity.downloadCountModel.getDownloadCount() % 5 != 0) {
                    ActivityContentDetails.startDownload(activity);
                    return;
                }
                long hoursBetween = CommonUtils.getHoursBetween(formatter, activity.downloadCountModel.getUploadDateTime(), CommonUtils.getFormattedNow());
                if (hoursBetween < 6 && !BillingUtils.isPremiumUser(activity)) {

                    boolean waitOver = false;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                    try {
                        String cooldownEnd = activity.downloadCountModel.getSubtractTime();
                        String formattedNow = CommonUtils.getFormattedNow();
                        // The remaining time comes back as text with three colon-separated
                        // numbers. They are read below as hours, minutes and seconds.
                        String remaining = CommonUtils.formatDuration(simpleDateFormat.parse(formattedNow), simpleDateFormat.parse(cooldownEnd), true);

                        String[] remainingParts = remaining.split(":");
                        long hoursLeft = Long.parseLong(remainingParts[0]);
                        long minutesLeft = Long.parseLong(remainingParts[1]);
                        long secondsLeft = Long.parseLong(remainingParts[2]);

                        long hoursMillis = TimeUnit.HOURS.toMillis(hoursLeft);
                        long minutesMillis = TimeUnit.MINUTES.toMillis(minutesLeft);
                        long secondsMillis = TimeUnit.SECONDS.toMillis(secondsLeft);

                        // Example: "1:30:15" gives 3600000 + 1800000 + 15000 = 5415000 ms. This is
                        // split back into 1 hour, 30 minutes and 15 seconds on the activity.
                        long totalTime = hoursMillis + minutesMillis + secondsMillis;

                        long days = totalTime / (24 * 60 * 60 * 1000);
                        long remainderMillis = totalTime % (24 * 60 * 60 * 1000);
                        long hours = remainderMillis / (60 * 60 * 1000);
                        activity.remainingHours = hours;
                        activity.remainingMinutes = ((remainderMillis % (60 * 60 * 1000)) / (60 * 1000));
                        activity.remainingSeconds = (remainderMillis % (60 * 1000)) / 1000;
                        // the download is allowed once no waiting time is left
                        if (activity.remainingHours + activity.remainingMinutes + activity.remainingSeconds <= 0) waitOver = true;
                    } catch (Exception e) {
                        // A parse or format error leaves waitOver false, so the tap ends without a
                        // download.
                        e.printStackTrace();
                    }
                    if (!waitOver) {
                        return;
                    }
                }
            }
        }
        ActivityContentDetails.startDownload(activity);
    }
}

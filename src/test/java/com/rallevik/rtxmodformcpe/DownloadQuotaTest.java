package com.rallevik.rtxmodformcpe;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static com.rallevik.rtxmodformcpe.HomeFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadQuotaTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // The Auth stand-in keeps its user for the JVM: drop it so that each test signs in anew
        Field auth = FirebaseAuth.class.getDeclaredField("instance");
        auth.setAccessible(true);
        auth.set(null, null);
    }

    /**
     * Reads users/{uid}. This is null while no document exists, as before the first download.
     */
    static DownloadCountModel quota(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().toObject(DownloadCountModel.class);
    }

    static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The download manager finishes the enqueued file; waits until the screen took it as done. */
    static void complete(ActivityContentDetails details) throws Exception {
        // Finds the request by the screen's own downloadId, so only the download this screen
        // enqueued is completed.
        shadowOf(downloads(details).getRequest(details.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        until(() -> "Done".equals(details.downloadButton.getTag()));
    }

    @Test
    public void firstDownloadCreatesQuotaThenCompletesCountsAndOpensFile() throws Exception {
        ActivityContentDetails details = DetailsTest.open(1);
        String uid = details.firebaseAuth.getUid();
        assertNull(quota(uid));
        details.downloadButton.performClick();
        assertEquals(1, downloads(details).getRequestCount());
        assertTrue(shadowOf(downloads(details).getRequest(details.downloadId)).getUri().toString().endsWith("/files/city_of_lights.mcworld"));
        // Enqueuing creates the quota at 0. The count rises only on completion, and a failed
        // download leaves it at 0.
        assertEquals(0, quota(uid).downloadCount);

        complete(details);
        assertEquals("Done", ((Button) details.downloadButton).getText().toString());
        // The finished file's path is kept in these preferences under the item's key. The install
        // button reads it from there.
        String path = details.getSharedPreferences("status_download_file", Context.MODE_PRIVATE).getString(details.news.generateKey(), "");
        assertTrue(path.endsWith("city_of_lights.mcworld"));
        assertEquals(1, quota(uid).downloadCount);
        assertTrue(details.installButton.isEnabled());

        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The storage root is set two levels above the file, so the file lies under external
        // storage when the screen shares it as a content URI.
        ShadowEnvironment.setExternalStorageDirectory(file.getParentFile().getParentFile().toPath());
        details.installButton.performClick();
        Intent view = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());

        // With the stored file gone, install shows a dialog and re-enables download instead of
        // opening anything.
        file.delete();
        details.installButton.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertTrue(details.downloadButton.isEnabled());
    }

    @Test
    public void failedDownloadIsReportedAndCanBeStartedAgain() throws Exception {
        ActivityContentDetails details = DetailsTest.open(1);
        details.downloadButton.performClick();
        // The button stays disabled while the download runs and comes back only when it ends.
        assertFalse(details.downloadButton.isEnabled());
        shadowOf(downloads(details).getRequest(details.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        until(() -> details.downloadButton.isEnabled());
        assertEquals("Download failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, quota(details.firebaseAuth.getUid()).downloadCount);
    }

    @Test
    public void fifthCountedDownloadWaitsInsideSixHoursUnlessPremiumAndSixthDownloads() throws Exception {
        ActivityContentDetails first = DetailsTest.open(1);
        String uid = first.firebaseAuth.getUid();
        DownloadCountModel model = first.newQuotaModel();
        // Seeding 4 means this completed download makes the count 5, which triggers the wait on
        // the next request.
        model.setDownloadCount(4);
        first.userQuotaManager.updateDownloadCount(first, model, uid);
        first.downloadButton.performClick();
        complete(first);
        assertEquals(5, quota(uid).downloadCount);

        ActivityContentDetails second = DetailsTest.open(2);
        second.downloadButton.performClick();
        // The download manager is shared across screens. A count still at 1 means the second click
        // enqueued nothing.
        assertEquals(1, downloads(second).getRequestCount());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        // The remaining time is about 6 hours. It shows as 05:59:xx or 06:00:00 depending on how
        // many seconds passed since the fifth download.
        assertTrue(message.getText().toString(), message.getText().toString().matches(".* in (05:59:\\d\\d|06:00:00)\\..*"));

        // Premium skips the wait: the same click now enqueues a second request.
        BillingUtils.setBooleanPreferenceValue(second, PlayBillingHelper.IS_PREMIUM, true);
        second.downloadButton.performClick();
        assertEquals(2, downloads(second).getRequestCount());
        complete(second);
        assertEquals(6, quota(uid).downloadCount);

        // With premium off and the count at 6, the download still starts without a wait, since
        // only reaching the fifth download imposed it.
        BillingUtils.setBooleanPreferenceValue(second, PlayBillingHelper.IS_PREMIUM, false);
        ActivityContentDetails third = DetailsTest.open(3);
        third.downloadButton.performClick();
        assertEquals(3, downloads(third).getRequestCount());
        complete(third);
        assertEquals(7, quota(uid).downloadCount);
    }

    @Test
    public void rewardedAdLetsWaitingUserDownloadAndMissingQuotaUpdateFails() throws Exception {
        ActivityContentDetails details = DetailsTest.open(1);
        String uid = details.firebaseAuth.getUid();
        DownloadCountModel model = details.newQuotaModel();
        model.setDownloadCount(5);
        // The subtract time is written 6 hours ahead in the screen's own date format, so the
        // screen treats the user as waiting.
        model.setSubtractTime(details.dateFormat.format(new Date(new Date().getTime() + TimeUnit.HOURS.toMillis(6))));
        details.userQuotaManager.updateDownloadCount(details, model, uid);
        details.downloadButton.performClick();
        assertEquals(0, downloads(details).getRequestCount());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        // Idling 4 seconds lets the rewarded ad finish and the download start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, downloads(details).getRequestCount());
        assertEquals("You have subtracted time", ShadowToast.getTextOfLatestToast());
        assertEquals(1, quota(uid).SubtractCount);
        complete(details);

        // An uid with no quota document makes the update fail with a toast, and no document is
        // created for it.
        details.userQuotaManager.subtractTime(details, details, model, uid + "-missing");
        assertEquals("Cannot update subtract time", ShadowToast.getTextOfLatestToast());
        assertNull(quota(uid + "-missing"));
    }
}

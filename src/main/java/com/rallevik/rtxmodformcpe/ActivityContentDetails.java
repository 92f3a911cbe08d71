package com.rallevik.rtxmodformcpe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.RewardedAdLoadListener;
import app.handlers.AnonymousSignInListener;
import app.handlers.BaseActivity;
import app.handlers.ContentDetailsClickListener;
import app.handlers.ContentDialogCancelListener;
import app.handlers.ContentDialogCloseListener;
import app.handlers.ContentDialogDismissListener;
import app.handlers.DecrementClickListener;
import app.handlers.DismissClickListener;
import app.handlers.DownloadButtonListener;
import app.handlers.DownloadCountClickListener;
import app.handlers.DownloadProgressPoller;
import app.handlers.FontSizeClickListener;
import app.handlers.IncrementClickListener;
import app.handlers.NewsDetailsCallback;
import app.handlers.ProgressCompleteTask;
import app.handlers.RelatedTitleUpdater;
import app.handlers.StoragePermissionListener;
import app.handlers.UnlockAdClickListener;
import app.handlers.UnlockPrefClickListener;
import app.model.NewsEntity;
import app.service.MediaUrls;
import app.ui.data.CacheDao;
import app.util.CommonUtils;
import b.f.a.userdata.UserQuotaManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.rtxmodformcpe.connection.API;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNews;
import com.rallevik.rtxmodformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.rtxmodformcpe.data.MyApplication;
import com.rallevik.rtxmodformcpe.model.DownloadCountModel;
import com.rallevik.rtxmodformcpe.model.News;
import com.rallevik.rtxmodformcpe.model.Topic;
import com.rallevik.rtxmodformcpe.model.type.SourceType;
import com.rallevik.rtxmodformcpe.room.AppDatabase;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Details screen of one item: loads its details, bookmarks it, sets the text size, and runs the
 * download quota with its cooldown, rewarded skip and unlock flow.
 */
public class ActivityContentDetails extends BaseActivity {

    public static String TAG = "ActivityContentDetails";

    // The screen on display, reached by the static unlock calls of the ad callbacks
    public static ActivityContentDetails current;

    public News news;
    // How the item was opened (SAVED from the bookmarks); related items are opened the same way
    public SourceType openMode;
    public List<Topic> topics = new ArrayList<>();
    public List<String> gallery = new ArrayList<>();
    public ResponseNews relatedNews;

    public FirebaseAuth firebaseAuth;
    /**
     * Quota reads and writes go through this manager, keyed by the anonymous user's uid.
     */
    public UserQuotaManager userQuotaManager = new UserQuotaManager();
    public DownloadCountModel downloadCountModel;
    /**
     * Any nonzero part after a download click opens the wait dialog, which resets all three to 0.
     */
    public long remainingHours = 0;
    public long remainingMinutes = 0;
    public long remainingSeconds = 0;
    /**
     * Must match the pattern of CommonUtils.getFormattedNow, since both write into the same quota
     * model fields.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");

    /**
     * Id returned by DownloadManager.enqueue in startDownload.
     */
    public long downloadId;
    /**
     * Path under the public Download folder; it is stored under the item's key only once the
     * download completes.
     */
    public String downloadedFilePath;

    // Content text size in sp, kept within 10 to 20 by the text size dialog
    public int count = 14;
    /**
     * displayData applies textSize and the dialog shows count; showCount sets both, applyTextSize
     * sets only count.
     */
    public int textSize = 14;

    // Views
    public View scrollView;
    public View progressLoading;
    public ImageView image;
    public TextView titleText;
    public TextView contentText;
    public Button bookmarkButton;
    public View downloadButton;
    public View unlockButton;
    public View installButton;
    public ProgressBar progressBar;
    public View relatedLayout;
    public View relatedSection;
    public Dialog unlockDialog;

    public API api = RestAdapter.createAPI();
    public Call<ResponseNewsDetails> detailsCall;
    public CacheDao cacheDao;

    /**
     * The one way into this screen. Non-premium users see an interstitial first.
     */
    public static void openContent(Activity activity, News news, SourceType openMode) {
        // This writes into the caller's News object, and onCreate reads openMode back from it
        // after the intent round trip.
        news.source_type = openMode;
        Intent intent = new Intent(activity, ActivityContentDetails.class);
        intent.putExtra("key.EXTRA_OBJECT", news);
        // Starting the screen is left to AdHelper; nothing here starts it directly.
        AdHelper.showInterstitial(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_details);
        // Set first, because refreshUnlockState later in onCreate reads current.
        current = this;

        // The extra must be a News; without it the next line throws NullPointerException.
        news = (News) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        openMode = news.source_type;
        cacheDao = AppDatabase.getInstance(this).getDao();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if no action bar exists after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scrollView = findViewById(R.id.scroll_view);
        progressLoading = findViewById(R.id.progress_loading);
        image = findViewById(R.id.image);
        titleText = findViewById(R.id.title);
        contentText = findViewById(R.id.content);
        bookmarkButton = findViewById(R.id.btn_bookmark);
        downloadButton = findViewById(R.id.btn_download);
        unlockButton = findViewById(R.id.btn_unlock);
        installButton = findViewById(R.id.btn_install);
        progressBar = findViewById(R.id.progress_download);
        relatedLayout = findViewById(R.id.lyt_related);
        relatedSection = findViewById(R.id.lyt_related_section);

        // Download quota: anonymous user, quota document read and counted per download
        firebaseAuth = FirebaseAuth.getInstance();
        // Sign-in runs on every open; the uid stays null until it completes, and recordDownload
        // skips the remote write while it is null.
        firebaseAuth.signInAnonymously().addOnCompleteListener(new AnonymousSignInListener(this));

        final DownloadCountClickListener downloadCountClick = new DownloadCountClickListener(this, dateFormat);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the remaining time is checked only after the count listener has
                // run.
                downloadCountClick.onClick(v);
                // A download held back by the cooldown leaves its waiting time behind
                if (remainingHours + remainingMinutes + remainingSeconds > 0) {
                    showWaitDialog();
                }
            }
        });
        unlockButton.setOnClickListener(new UnlockPrefClickListener(this));
        installButton.setOnClickListener(new DownloadButtonListener(this));

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        findViewById(R.id.btn_reviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityContentDetails.this, ActivityReview.class);
                intent.putExtra("key.EXTRA_OBJECT", news);
                startActivity(intent);
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBookmark();
            }
        });
        findViewById(R.id.btn_text_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextSizeDialog();
            }
        });
        findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetails();
            }
        });

        AppUtils.setupStatusBar(this);
        refreshUnlockState();
        // Details load last, after every listener is set, so an early failure already finds the
        // retry button wired.
        requestDetails();

        MyApplication.getInstance().logEvent(getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reclaimed on resume, since a details screen opened on top would have replaced current.
        current = this;
    }

    public final void requestDetails() {
        // A retry replaces detailsCall, so onDestroy cancels only the latest request.
        findViewById(R.id.lyt_failed).setVisibility(View.GONE);
        showProgress(true);
        detailsCall = api.getNewsDetails(news.id);
        detailsCall.enqueue(new NewsDetailsCallback(this));
    }

    public void showProgress(boolean show) {
        progressLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public static void onRequestFailed(ActivityContentDetails details) {
        // The scroll view stays hidden from showProgress(true), so only the retry layout shows.
        details.progressLoading.setVisibility(View.GONE);
        ((TextView) details.findViewById(R.id.failed_message)).setText(CommonUtils.isNetworkConnected(details) ? R.string.failed_text : R.string.no_internet_text);
        details.findViewById(R.id.lyt_failed).setVisibility(View.VISIBLE);
    }

    public void displayData() {
        titleText.setText(Html.fromHtml(news.title));
        // textSize is reapplied, so a size chosen before a reload survives it.
        contentText.setText(Html.fromHtml(news.content));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        AppUtils.loadImage(this, image, MediaUrls.newsImageUrl(news.image));
        ((TextView) findViewById(R.id.total_view)).setText(getString(R.string.details_views, AppUtils.formatCount(news.total_view)));
        ((TextView) findViewById(R.id.total_comment)).setText(getString(R.string.details_comments, AppUtils.formatCount(news.total_comment)));
        StringBuilder topicNames = new StringBuilder();
        // Names are joined with ", "; an empty list leaves the view blank.
        for (Topic topic : topics) {
            if (topicNames.length() > 0) topicNames.append(", ");
            topicNames.append(topic.name);
        }
        ((TextView) findViewById(R.id.topics)).setText(topicNames.toString());
    }

    public void onDetailsLoaded() {
        // Posted so the related title update runs after the current message on the UI thread.
        scrollView.post(new RelatedTitleUpdater(this));
        refreshBookmark();
        refreshDownloadState();
    }

    // The item's image followed by its gallery
    public final void openGallery() {
        ArrayList<String> urls = new ArrayList<>();
        // The main image is always first, so the gallery has at least one entry even with no
        // gallery names.
        urls.add(MediaUrls.newsImageUrl(news.image));
        for (String name : gallery) {
            urls.add(MediaUrls.newsImageUrl(name));
        }
        Intent intent = new Intent(this, ActivityGallery.class);
        intent.putStringArrayListExtra("key.EXTRA_IMGS", urls);
        startActivity(intent);
    }

    public final void refreshBookmark() {
        // A row for news.id in the database means the item is saved.
        bookmarkButton.setText(cacheDao.getNewsById(news.id) != null ? R.string.details_saved : R.string.details_save);
    }

    public final void toggleBookmark() {
        if (cacheDao.getNewsById(news.id) != null) {
            cacheDao.deleteNewsById(news.id);
        } else {
            NewsEntity entity = new NewsEntity();
            entity.id = news.id;
            entity.title = news.title;
            entity.content = news.content;
            entity.image = news.image;
            entity.url = news.url;
            entity.type = news.type;
            entity.totalView = news.total_view;
            entity.totalComment = news.total_comment;
            entity.featured = news.featured;
            entity.date = news.date;
            // The time of saving, in milliseconds.
            entity.savedDate = System.currentTimeMillis();
            List<String> topicNames = new ArrayList<>();
            for (Topic topic : topics) {
                topicNames.add(topic.name);
            }
            // Topic names and gallery names are stored as JSON arrays of strings.
            entity.topics = new Gson().toJson(topicNames);
            entity.gallery = new Gson().toJson(gallery);
            cacheDao.insertNews(entity);
        }
        refreshBookmark();
    }

    public final void showTextSizeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_size);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtCount = dialog.findViewById(R.id.txt_count);
        // The dialog starts from count, the last size chosen.
        txtCount.setText(String.valueOf(count));
        dialog.findViewById(R.id.btn_decrease).setOnClickListener(new DecrementClickListener(this, txtCount));
        dialog.findViewById(R.id.btn_increase).setOnClickListener(new IncrementClickListener(this, txtCount));
        dialog.findViewById(R.id.btn_reset).setOnClickListener(new FontSizeClickListener(this, txtCount));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new ContentDialogCloseListener(this, dialog));
        dialog.show();
    }

    // Shows the size in the dialog's count view and applies it to the content
    public static void showCount(ActivityContentDetails details, TextView countView, int count) {
        details.textSize = count;
        applyTextSize(details, countView, count);
    }

    public static void applyTextSize(ActivityContentDetails details, TextView view, int size) {
        // textSize is left unchanged here, so the next displayData goes back to textSize.
        details.count = size;
        view.setText(String.valueOf(size));
        details.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static void startDownload(ActivityContentDetails details) {
        // Below Android 10 the public Download folder needs the storage permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(details, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Cancel leaves the download unstarted; OK goes on through StoragePermissionListener.
            new AlertDialog.Builder(details)
                    .setMessage(R.string.details_permission_text)
                    .setPositiveButton(R.string.OK, new StoragePermissionListener(details))
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
            return;
        }
        // The file takes the URL's last path segment as its name; a URL ending in /files/pack.zip
        // gives pack.zip.
        String fileName = Uri.parse(details.news.url).getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(details.news.url));
        request.setTitle(details.news.title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // Built to match the DownloadManager destination above; it is saved only after completion.
        details.downloadedFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getAbsolutePath();

        DownloadManager downloadManager = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        details.downloadId = downloadManager.enqueue(request);
        // Disabled so the same file is not queued twice from this button while it downloads.
        details.downloadButton.setEnabled(false);
        details.progressBar.setProgress(0);
        details.progressBar.setVisibility(View.VISIBLE);
        // Progress is polled off the UI thread.
        new Thread(new DownloadProgressPoller(details)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 must match the code used when asking for the storage permission; a denial does
        // nothing.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(this);
        }
    }

    // Called on the UI thread once the download has succeeded
    public void onDownloadComplete() {
        progressBar.post(new ProgressCompleteTask(progressBar));
        downloadButton.setTag("Done");
        ((Button) downloadButton).setText(R.string.details_done);
        // refreshDownloadState and isInstalled both read this entry.
        getSharedPreferences("status_download_file", MODE_PRIVATE).edit().putString(news.generateKey(), downloadedFilePath).apply();
        refreshDownloadState();
        // The quota counts a download only after it has succeeded.
        recordDownload();

        // Shown until the user picks "don't show again"
        if (!getSharedPreferences("preferences_file", MODE_PRIVATE).getBoolean("dont_show_again", false)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_install_info);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new ContentDialogDismissListener(this, dialog));
            dialog.findViewById(R.id.btn_dont_show).setOnClickListener(new ContentDetailsClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * A downloaded item has its file path stored: the download button stays off and the install
     * button on until the file turns out to be missing.
     */
    public void refreshDownloadState() {
        // Only the stored path is checked here; isInstalled also requires the file to exist.
        boolean downloaded = !getSharedPreferences("status_download_file", MODE_PRIVATE).getString(news.generateKey(), "").isEmpty();
        downloadButton.setEnabled(!downloaded);
        installButton.setEnabled(downloaded);
        installButton.setBackgroundResource(downloaded ? R.drawable.bg_button : R.drawable.gray_button);
    }

    public boolean isInstalled(Context context, News news) {
        String path = context.getSharedPreferences("status_download_file", MODE_PRIVATE).getString(news.generateKey(), "");
        return !path.isEmpty() && new File(path).exists();
    }

    public static void openDownloadedFile(ActivityContentDetails details, String uri) {
        // The authority is the package name plus ".fileprovider" and must match the declared
        // provider, and the file must lie in a path that provider exposes.
        Uri contentUri = FileProvider.getUriForFile(details, details.getPackageName() + ".fileprovider", new File(uri));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri, details.getContentResolver().getType(contentUri));
        // Gives the chosen viewer temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        details.startActivity(Intent.createChooser(intent, details.getString(R.string.preview_open)));
    }

    // Counts the finished download in the user's quota document; the cooldown ends 6 hours later
    public final void recordDownload() {
        // Without a loaded quota a fresh model is used, so the first download counts as 1.
        DownloadCountModel model = downloadCountModel != null ? downloadCountModel : newQuotaModel();
        model.setDownloadCount(model.getDownloadCount() + 1);
        Date now = new Date();
        model.setUploadDateTime(dateFormat.format(now));
        // A download at 10:00:00 sets subtractTime to 16:00:00.
        model.setSubtractTime(dateFormat.format(new Date(now.getTime() + TimeUnit.HOURS.toMillis(6))));
        downloadCountModel = model;
        // Without a uid the count lives only in memory.
        if (firebaseAuth.getUid() != null) {
            userQuotaManager.updateDownloadCount(this, model, firebaseAuth.getUid());
        }
    }

    public final DownloadCountModel newQuotaModel() {
        DownloadCountModel model = new DownloadCountModel();
        model.setDownloadCount(0);
        // New users start at 0 downloads with a limit of 5 and no subtractions.
        model.setDownloadCountLimit(5);
        model.setUploadDateTime(CommonUtils.getFormattedNow());
        model.setSubtractCount(0);
        model.setSubtractTime(CommonUtils.getFormattedNow());
        model.setSubtractCountLimit(0);
        return model;
    }

    // The quota document read for a download click; a user without one gets a new document
    public void onModelLoaded(DownloadCountModel model) {
        downloadCountModel = model;
        // With a null uid the model stays null, and recordDownload later builds one.
        if (model == null && firebaseAuth.getUid() != null) {
            downloadCountModel = newQuotaModel();
            userQuotaManager.updateDownloadCount(this, downloadCountModel, firebaseAuth.getUid());
        }
    }

    public final void showWaitDialog() {
        // Formatted before the reset below; 1 h, 5 min and 9 s give "01:05:09".
        String waitTime = String.format("%02d:%02d:%02d", remainingHours, remainingMinutes, remainingSeconds);
        remainingHours = 0;
        remainingMinutes = 0;
        remainingSeconds = 0;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_watch_ad);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.txt_message)).setText(getString(R.string.details_wait_text, waitTime));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.findViewById(R.id.btn_watch_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadQuotaRewardedAd();
            }
        });
        dialog.show();
    }

    // Rewarded ad that skips the cooldown: a countdown in the HUD, then the ad
    public final void loadQuotaRewardedAd() {
        KProgressHUD progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel(getString(R.string.loading_ads));
        // The user can cancel the HUD while the ad loads.
        progressHud.setCancellable(true);
        progressHud.setAnimationSpeed(2);
        progressHud.setDimAmount(0.5f);
        progressHud.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.rewardID_admob), adRequest, new RewardedAdLoadListener(progressHud, this, firebaseAuth, userQuotaManager));
    }

    /**
     * The quota read again after the rewarded ad (or after it failed to load): the waiting time is
     * subtracted and the download goes on.
     */
    public void onModelRefreshed(DownloadCountModel model) {
        // A null model skips the subtraction, but the download still starts.
        if (model != null) {
            model.setSubtractCount(model.getSubtractCount() + 1);
            model.setSubtractTime(CommonUtils.getFormattedNow());
            // Each rewarded skip adds one to subtractCount and resets subtractTime to now.
            userQuotaManager.subtractTime(this, this, model, firebaseAuth.getUid());
        }
        downloadCountModel = model;
        startDownload(this);
    }

    public void handleUnlockClick() {
        unlockDialog = new Dialog(this);
        unlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialog.setContentView(R.layout.dialog_watch_ad);
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) unlockDialog.findViewById(R.id.txt_message)).setText(R.string.details_unlock_text);
        unlockDialog.findViewById(R.id.btn_watch_ad).setOnClickListener(new UnlockAdClickListener(this, 0));
        unlockDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ContentDialogCancelListener(this, unlockDialog));
        unlockDialog.show();
    }

    /**
     * Shows the unlock button instead of the download button while an unlock is pending for a
     * non-premium user. Posted, because the callers write unlockNumber right after this call.
     */
    public static void refreshUnlockState() {
        // current is read once, so the posted task keeps this screen even if current changes
        // first.
        final ActivityContentDetails details = current;
        if (details == null) return;
        details.downloadButton.post(new Runnable() {
            @Override
            public void run() {
                // unlockNumber 1 means an unlock is pending; premium users never see the unlock
                // button.
                boolean locked = details.getSharedPreferences("prefUnlock", MODE_PRIVATE).getInt("unlockNumber", 0) == 1
                        && !BillingUtils.isPremiumUser(details);
                details.unlockButton.setVisibility(locked ? View.VISIBLE : View.GONE);
                details.downloadButton.setVisibility(locked ? View.GONE : View.VISIBLE);
                // Once the item is no longer locked, an open unlock dialog is closed.
                if (!locked && details.unlockDialog != null && details.unlockDialog.isShowing()) {
                    details.unlockDialog.dismiss();
                }
            }
        });
    }

    public static void handleRewardEarned() {
        // The unlocking write happens in the caller after this returns, which is why the refresh
        // is posted.
        refreshUnlockState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The pending details request is cancelled along with the screen.
        if (detailsCall != null && !detailsCall.isCanceled()) {
            detailsCall.cancel();
        }
        // Cleared only if it is still this screen, so a newer details screen stays reachable.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}

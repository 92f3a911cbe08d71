/*
 * Application object that sets up process-wide state at startup and runs the app-open ad flow.
 * onCreate publishes the singleton, restores the saved user from JSON preferences, starts Firebase
 * and the ad SDKs, registers itself for activity and process lifecycle events, logs an open event,
 * registers the FCM token with the backend and fills the sort options. Activity callbacks record
 * the last started activity, and each return of the process to the foreground asks the inner
 * AppOpenAdManager to show a cached app-open ad on it. That manager keeps one ad at a time, treats
 * it as fresh for a limited age, and reloads after each show.
 */
package com.rallevik.rtxmodformcpe.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppUtils;
import app.core.common.ads.LoadingDialog;
import app.service.AdShowRunnable;
import app.service.AppOpenAdLogger;
import app.service.DeviceCallback;
import app.service.PreferenceHelper;
import app.service.SubscribeCompleteListener;
import app.util.CommonUtils;

import com.google.gson.Gson;

import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.connection.RestAdapter;
import com.rallevik.rtxmodformcpe.model.DeviceInfo;
import com.rallevik.rtxmodformcpe.model.Info;
import com.rallevik.rtxmodformcpe.model.SortBy;
import com.rallevik.rtxmodformcpe.model.Topic;
import com.rallevik.rtxmodformcpe.model.User;
import com.rallevik.rtxmodformcpe.model.type.SortType;
import com.rallevik.rtxmodformcpe.subscription.BillingUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public Info appInfo = null;
    /**
     * Null means logged out; onCreate restores it from the USER_PREF_KEY preference and saveUser
     * replaces it.
     */
    public User currentUser = null;
    public Set<Long> selectedIds = new HashSet<>();
    public FirebaseAnalytics firebaseAnalytics;
    public PreferenceHelper prefs;
    public static MyApplication instance;
    /**
     * Counts registerFcmToken calls that passed the network and NEED_REGISTER checks; the failure
     * listener stops retrying once it exceeds 10.
     */
    public int registerRetries = 0;
    public List<Topic> topics = new ArrayList<>();
    public List<SortBy> sortOptions = new ArrayList<>();

    /**
     * instance is assigned as the first step of onCreate, so callers get null before the
     * application has been created.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Acts only when a network is available and NEED_REGISTER, defaulting to true, is set; each
     * such call bumps registerRetries and requests the FCM token twice, one request carrying the
     * success listener and one the failure listener. A failure re-calls this method after 500 ms
     * while the counter is 10 or less, so attempts 1 through 11 can run before a failing 11th ends
     * the chain.
     */
    public final void registerFcmToken() {
        if (CommonUtils.isNetworkConnected(this) && prefs.prefs.getBoolean(
                "NEED_REGISTER", true
        )) {
            registerRetries++;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        // The token is stored even when empty, but only a non-empty token is sent
                        // to the backend.
                        prefs.prefs.edit().putString("FCM_PREF_KEY", token).apply();
                        if (!TextUtils.isEmpty(token)) {
                            Log.d("FCM_TOKEN", "token received");
                            DeviceInfo device = new DeviceInfo();
                            // Manufacturer and model are joined unless the model already begins
                            // with the manufacturer (case-sensitive): manufacturer Acme with model
                            // Acme X1 gives Acme X1, not Acme Acme X1.
                            device.device_name = Build.MANUFACTURER + " " + Build.MODEL;
                            if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
                                device.device_name = Build.MODEL;
                            }
                            device.os_version = Build.VERSION.RELEASE + "";
                            String versionName;
                            try {
                                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                versionName = getString(R.string.version_unknown);
                            }
                            // Version code 12 with version name 1.2 becomes 12 (1.2).
                            device.app_version = AppUtils.getVersionCode(MyApplication.this) + " (" + versionName + ")";
                            device.device_id = AppUtils.getDeviceId(MyApplication.this);
                            device.regid = token;
                            RestAdapter.createAPI().registerDevice(device).enqueue(new DeviceCallback(MyApplication.this));
                        }
                    }
                }
            });
            FirebaseMessaging.getInstance().getToken().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (registerRetries > 10) {
                        return;
                    }
                    // The no-argument Handler uses the calling thread's looper; the retry
                    // re-enters this method, which rechecks network and preference first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerFcmToken();
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * Firebase event names allow only letters, digits and underscores, so any other character is
     * stripped from the simple class name, which becomes both the event name and its event
     * parameter.
     */
    public void logEvent(Class clazz) {
        Bundle params = new Bundle();
        String className = clazz.getSimpleName().replaceAll("[^A-Za-z0-9_]", "");
        params.putString("event", className);
        params.putString("device_id", AppUtils.getDeviceId(MyApplication.this));
        firebaseAnalytics.logEvent(className, params);
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Writes the user as JSON under USER_PREF_KEY, the key onCreate reads on the next start, then
     * updates the in-memory user; apply saves asynchronously.
     */
    public void saveUser(User user) {
        String userJson = new Gson().toJson(user);
        prefs.prefs.edit().putString("USER_PREF_KEY", userJson).apply();
        currentUser = user;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d("APP_OPEN_AD_TAG", "onActivityCreated: ");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d("APP_OPEN_AD_TAG", "onActivityStarted: ");
        // Records the activity only while the ad manager exists and no ad is showing, so an
        // activity started while an ad is on screen does not become the next show's target; since
        // currentActivity is set only here, non-null currentActivity implies a non-null manager.
        if (appOpenAdManager != null && !appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.d("APP_OPEN_AD_TAG", "onActivityResumed: ");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d("APP_OPEN_AD_TAG", "onActivityPaused: ");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d("APP_OPEN_AD_TAG", "onActivityStopped: ");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.d("APP_OPEN_AD_TAG", "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d("APP_OPEN_AD_TAG", "onActivityDestroyed: ");
    }

    /**
     * Order matters: instance and prefs come first because the user restore, registerFcmToken and
     * the topic check read prefs. Only VerifyError is caught; if one is thrown, later steps are
     * skipped, leaving fields such as firebaseAnalytics or sortOptions null or empty.
     */
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/rallevik/rtxmodformcpe/data/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        try{
            instance = this;
            prefs = new PreferenceHelper(this);
            String userString = prefs.prefs.getString("USER_PREF_KEY", null);
            currentUser = userString == null ? null : new Gson().fromJson(userString, User.class);
            AppUtils.applyThemeMode(this);
            FirebaseApp.initializeApp(this);
            AudienceNetworkAds.initialize(this);
            registerActivityLifecycleCallbacks(this);
            MobileAds.initialize(this, new MobileAdsInitListener(this));
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Premium users get no ad manager, which keeps currentActivity null and so disables
            // the foreground ad flow.
            if (!BillingUtils.isPremiumUser(this)) {
                appOpenAdManager = new AppOpenAdManager();
            }
            // FirebaseAnalytics
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            // Same cleanup as logEvent; OPEN_APP holds only allowed characters and stays
            // unchanged.
            String openAppClassName = "OPEN_APP".replaceAll("[^A-Za-z0-9_]", "");
            params.putString("event", openAppClassName);
            params.putString("device_id", AppUtils.getDeviceId(MyApplication.this));
            firebaseAnalytics.logEvent(openAppClassName, params);
            // FCM
            registerFcmToken();
            // Subscribes to the ALL-DEVICE topic unless SUBSCRIBE_NOTIF, defaulting to false, is
            // true.
            if (!prefs.prefs.getBoolean("SUBSCRIBE_NOTIF", false)) {
                FirebaseMessaging.getInstance().subscribeToTopic("ALL-DEVICE").addOnCompleteListener(new SubscribeCompleteListener(this));
            }
            // addSortOptions appends, so a second call would duplicate every option.
            addSortOptions();
        } catch (VerifyError e) {
            Log.e("VerifyError", e.getMessage());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; MultiDex.install makes classes in secondary dex files loadable
        // during startup.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Appends four options, each a type, a localized label, a field and a direction: id
     * descending, date ascending, total_view descending, total_view ascending.
     */
    public final void addSortOptions() {
        sortOptions.add(new SortBy(SortType.DEFAULT, getString(R.string.sort_default), "id", "DESC"));
        sortOptions.add(new SortBy(SortType.OLD_TIME, getString(R.string.sort_time_asc), "date", "ASC"));
        sortOptions.add(new SortBy(SortType.HIGH_VIEW, getString(R.string.sort_view_desc), "total_view", "DESC"));
        sortOptions.add(new SortBy(SortType.LOW_VIEW, getString(R.string.sort_view_asc), "total_view", "ASC"));
    }

    /**
     * Fires when the process lifecycle reaches ON_START, that is when the app comes to the
     * foreground; it acts only if an activity was recorded, and passes an AppOpenAdLogger wrapping
     * the manager as the flow callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeGround() {

        if (currentActivity != null) {
            AdFlowCallback flowCallback = new AppOpenAdLogger(appOpenAdManager);
            appOpenAdManager.showAdIfAvailable(currentActivity, flowCallback);
        }
    }

    public AppOpenAdManager appOpenAdManager;

    /**
     * Signals the end of one ad flow: after dismissal, a failed show, or no ad ready; it is not
     * called when a show is already in progress.
     */
    public interface AdFlowCallback {
        void onFlowFinished();
    }

    public Activity currentActivity;

    /**
     * Holds at most one cached app-open ad: loadAd fills it, showAdIfAvailable uses it, and both
     * dismissal and failed show drop it and load the next; isLoading and isShowing prevent
     * overlapping loads and shows.
     */
    public class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowing = false;

        /**
         * Epoch milliseconds of the last successful load; a failed load resets it to zero, which
         * isAdAvailable treats as fresh.
         */
        public long loadTimeMillis = 0;

        public AppOpenAdManager() {

        }

        // A loaded ad is considered usable for four hours
        public final boolean isAdAvailable() {
            // Age limit is 4 × 3,600,000 = 14,400,000 ms: an ad loaded 3h59m ago passes, one
            // loaded exactly 4h ago fails; a zero load time skips the age check.
            if (appOpenAd != null && (loadTimeMillis == 0 || (new Date().getTime() - loadTimeMillis) < 4 * 3600000)) {
                return true;
            }
            return false;
        }

        public final void loadAd(Context context) {
            // Returns early while a request is in flight or a fresh ad is cached, so at most one
            // load runs at a time.
            if (isLoading || isAdAvailable()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    appOpenAd = ad;
                    isLoading = false;
                    loadTimeMillis = new Date().getTime();
                    Log.d("APP_OPEN_AD_TAG", "onAdLoaded: ");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("APP_OPEN_AD_TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
                    isLoading = false;
                    loadTimeMillis = 0;
                }
            };
            // Set before the request starts so calls arriving before a callback return early; both
            // callbacks clear it.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, (getResources().getString(R.string.openAppID_admob)), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        /**
         * Already showing: returns without calling the callback. No fresh ad: finishes the flow at
         * once and starts a load for next time. Otherwise: sets isShowing, shows a loading dialog
         * and, 2000 ms later, runs AdShowRunnable with this manager and the activity.
         */
        public final void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final AdFlowCallback callback
        ) {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            if (isShowing) {
                Log.d("APP_OPEN_AD_TAG", "showAdIfAvailable: The app open ad is already showing...");
                return;
            }
            if (!isAdAvailable()) {
                Log.d("APP_OPEN_AD_TAG", "showAdIfAvailable: The app open ad is not ready yet");
                callback.onFlowFinished();
                loadAd(activity);
                return;
            }
            if (appOpenAd == null) {
                Log.d("APP_OPEN_AD_TAG", "showAdIfAvailable: AppOpenAd is null");
                callback.onFlowFinished();
                loadAd(activity);
                return;
            }
            // The ad is single-use: on dismissal or failed show it is dropped, isShowing reset,
            // the dialog closed, the flow finished and a new load started.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.d("APP_OPEN_AD_TAG", "onAdDismissedFullScreenContent: ");
                    appOpenAd = null;
                    isShowing = false;
                    loadingDialog.dismiss();
                    callback.onFlowFinished();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.d("APP_OPEN_AD_TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    appOpenAd = null;
                    isShowing = false;
                    loadingDialog.dismiss();
                    callback.onFlowFinished();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Log.d("APP_OPEN_AD_TAG", "onAdShowedFullScreenContent: ");
                    loadingDialog.dismiss();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("APP_OPEN_AD_TAG", "onAdClicked: ");
                    loadingDialog.dismiss();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d("APP_OPEN_AD_TAG", "onAdImpression: ");
                }
            });
            // Set before the 2000 ms wait so a foreground event or activity start during it sees a
            // show in progress.
            isShowing = true;
            loadingDialog.show();
            new Handler().postDelayed(
                    new AdShowRunnable(this, activity), 2000
            );
        }
    }

}

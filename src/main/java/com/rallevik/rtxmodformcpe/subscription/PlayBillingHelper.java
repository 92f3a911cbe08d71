/*
 * Connects a Google Play Billing client to an activity's lifecycle and turns billing results into
 * a stored premium flag that subclasses read. onCreate builds the client with
 * SubscriptionStateListener, starts the connection and then reads the subscription product id from
 * stored config into the static SKU_SUB. When setup succeeds, a product-details query and a
 * subscription purchases query are issued. Product details land in e(), which fills
 * mSkuDetailsMap; the price getters, updateSubPrices and launchInAppPurchaseFlow all read that
 * map. c() and processPurchases set or clear IS_PREMIUM and then call the subclass's refresh().
 * onDestroy closes the client, so any later connect attempt on it is refused.
 */
package com.rallevik.rtxmodformcpe.subscription;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import b.c.a.a.a;
import b.c.a.a.b0;
import b.c.a.a.e_2;
import b.c.a.a.f_2;
import b.c.a.a.g_2;
import b.c.a.a.i0;
import b.c.a.a.i_2;
import b.c.a.a.k0;
import b.c.a.a.k_2;
import b.c.a.a.l;
import b.c.a.a.l0;
import b.c.a.a.m;
import b.c.a.a.m0;
import b.c.a.a.p;
import b.c.a.a.q;
import b.c.a.a.r;
import b.c.a.a.t;
import b.c.a.a.w;
import b.c.a.a.x;
import b.c.a.a.y;
import app.billing.PlayBillingHolder;
import app.billing.PurchaseAcknowledgeListener;
import app.billing.PurchaseCancelledRunnable;
import app.billing.PurchaseQueryCallback;
import app.billing.SubscriptionStateListener;
import app.handlers.BaseActivity;
import app.util.CommonUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.rallevik.rtxmodformcpe.R;
import com.rallevik.rtxmodformcpe.model.ConfigApp;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzx;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PlayBillingHelper extends BaseActivity {

    private static final String TAG = "PlayBillingHelper";
    /**
     * Mutable and static, so every instance of every subclass shares it. loadSKU overwrites it
     * from config, and querySkuDetails, grantEntitlementAfterPurchase, getProductPrice and
     * getBillingPeriod all read whatever value it holds at that moment.
     */
    public static String SKU_SUB = "weekly_sub";
    // TODO Add your Annual Subscriptions SKU here
    public static final String SKU_SUB_ANNUAL = "annual_sub";

    public static String SKU_SUB_WEEKLY = "weekly_sub";

    // Used to check Premium when the app relaunches, if premium
    public static final String IS_PREMIUM = "IS_PREMIUM_USER";
    /**
     * Caps the reconnects made from onBillingServiceDisconnected. retryAttempts is only ever
     * incremented in this class, so one activity instance gets at most three automatic reconnects
     * in its lifetime.
     */
    private static final int MAX_RETRY_ATTEMPTS = 3;
    /**
     * Assigned in onCreate. b() uses it to log a sub_status event for each result it receives.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set with postValue, so setup callbacks can update it from any thread. It stays null until
     * the first setup result arrives.
     */
    public MutableLiveData<Boolean> isBillingClientConnected = new MutableLiveData<>();
    /**
     * Keyed by each details object's c field and filled only in e(). It is never cleared, so
     * entries from an earlier query stay when a later query fails.
     */
    private final Map<String, k_2> mSkuDetailsMap = new HashMap<>();
    /**
     * Created in onCreate. Every billing path in this class casts it to f_2 and reads that
     * object's fields directly.
     */
    private e_2 billingClient;
    /**
     * Counts reconnects triggered by service disconnects. It is compared with MAX_RETRY_ATTEMPTS
     * before each retry.
     */
    private int retryAttempts = 0;

    /**
     * Built around this activity. handlePurchase casts it back to PurchaseAcknowledgeListener so
     * that every early failure can be reported through its billingHelper.b.
     */
    private final b.c.a.a.b_2 acknowledgePurchaseResponseListener = new PurchaseAcknowledgeListener(this);

    /*
     * This listener is registered with the BillingClient when building so we receive updates about product purchases from the **in-app** purchase screen.
     */
    private final l purchasesUpdatedListener = new SubscriptionStateListener(this);

    /**
     * Treats a null value, meaning no setup result yet, the same as false.
     */
    public boolean isBillingConnected() {
        return Boolean.TRUE.equals(isBillingClientConnected.getValue());
    }

    /**
     * A successful setup is reported in one of three ways. It can be reported at once when the
     * client already passes a(). It can be reported later after a service bind. Or it can be a
     * failure result handed straight to setupListener. In the first and last cases
     * onBillingSetupFinished runs inside this call.
     */
    private void connectToGooglePlayBilling() {
        g_2 setupListener = new g_2() {
            @Override
            public void onBillingSetupFinished(@NonNull i_2 billingResult) {
                // A zero response code is the only result treated as connected. Any other code
                // marks the client disconnected and queries nothing.
                if (billingResult.a_4 == 0) {
                    isBillingClientConnected.postValue(true);
                    // Both queries start on every successful setup, including reconnects. Prices
                    // and the premium flag are therefore refreshed each time the connection is
                    // restored.
                    querySkuDetails();
                    queryPurchasesAsync(false);
                    Log.d(TAG, "Getting Product Details...");
                } else {
                    isBillingClientConnected.postValue(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Each retry calls this method again and builds a new listener, but all listeners
                // share retryAttempts. The fourth disconnect therefore marks the client
                // disconnected instead of reconnecting.
                if (retryAttempts < MAX_RETRY_ATTEMPTS) {
                    retryAttempts++;
                    connectToGooglePlayBilling();
                } else {
                    isBillingClientConnected.postValue(false);
                }
            }
        };
        f_2 client = (f_2) billingClient;
        // When a() is already true, nothing is rebound. The listener receives x.i synchronously,
        // which runs both queries again.
        if (client.a()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.f.b(d.a.b.a.g.h_2.w(6));
            setupListener.onBillingSetupFinished(x.i);
        } else {
            // Stays 1 unless a specific bind failure replaces it. It is only used in the log entry
            // written before the unavailable result is reported.
            int errorReason = 1;
            y logger;
            int failureReason;
            i_2 result;
            // State 1 is the value set just before a bind attempt, and the log message treats it
            // as a connection in progress. The call reports x.d instead of binding a second time.
            if (client.a == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                logger = client.f;
                failureReason = 37;
                result = x.d;
            } else {
                // State 3 is written by onDestroy. A destroyed client skips this block and reaches
                // the "already closed" branch with x.j.
                if (client.a != 3) {
                    // Moves the state to 1 before binding, so an overlapping call takes the
                    // in-progress branch above instead of binding twice.
                    client.a = 1;
                    zzb.zzj("BillingClient", "Starting in-app billing setup.");
                    // Passed to bindService, so w is a ServiceConnection. It keeps setupListener,
                    // and onDestroy later clears it and unbinds it.
                    client.h = new w(client, setupListener);
                    // Bind to the Play Store billing service
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    // Limits resolution to the Play Store package. Only the first resolved service
                    // is used after that.
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            // The bind goes ahead only if the resolved service belongs to the Play
                            // Store package and has a class name. When serviceInfo itself is null,
                            // errorReason stays at its starting value.
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName component = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", client.b_4);
                                // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns
                                // without calling setupListener here.
                                if (client.e.bindService(bindIntent, client.h, 1)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                errorReason = 39;
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                errorReason = 40;
                            }
                        }
                    } else {
                        errorReason = 41;
                    }
                    // Resets the state to 0 after any bind failure, so a later call can try to
                    // bind again instead of being stuck in the in-progress state.
                    client.a = 0;
                    zzb.zzj("BillingClient", "Billing service unavailable on device.");
                    y unavailableLogger = client.f;
                    i_2 unavailable = x.c;
                    unavailableLogger.a(d.a.b.a.g.h_2.v(errorReason, 6, unavailable));
                    // The listener gets x.c and posts false to isBillingClientConnected when that
                    // result's code is non-zero.
                    setupListener.onBillingSetupFinished(unavailable);
                    return;
                }
                zzb.zzk("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                logger = client.f;
                failureReason = 38;
                result = x.j;
            }
            // Shared ending for the in-progress and closed cases: each logs its own reason code
            // and hands its result to the listener.
            logger.a(d.a.b.a.g.h_2.v(failureReason, 6, result));
            setupListener.onBillingSetupFinished(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client constructor receives b0, this activity as the context and
        // purchasesUpdatedListener.
        b0 pendingPurchasesParams = new b0();
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        billingClient = purchasesUpdatedListener != null
                ? new f_2(pendingPurchasesParams, this, purchasesUpdatedListener, null)
                : new f_2(null, pendingPurchasesParams, this);
        // Analytics must exist before any billing result reaches b().
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // loadSKU runs only after this call returns. A setup result delivered synchronously inside
        // connectToGooglePlayBilling therefore sees SKU_SUB as it was before config was read.
        connectToGooglePlayBilling();
        loadSKU();
    }

    private String getProductTitle(String productId) {
        k_2 skuDetails = mSkuDetailsMap.get(productId);
        Objects.requireNonNull(skuDetails);
        return skuDetails.e.replace("(YOUR APP NAME)", "");
    }


    /**
     * Needs a client that passes a() and a product id already in mSkuDetailsMap. An unknown or
     * empty id is ignored without feedback. When the client is not ready, only a reconnect is
     * started and the purchase is not retried afterwards.
     */
    public void launchInAppPurchaseFlow(String productId) {
        if (billingClient != null && billingClient.a()) {
            if (productId != null && !productId.isEmpty()) {
                k_2 productDetails = mSkuDetailsMap.get(productId);
                if (productDetails != null) {
                    startPurchase(productDetails);
                }
            }
        } else {
            Log.d(TAG, "billingClient is null " + productId);
            connectToGooglePlayBilling();
        }
        Log.d(TAG, "attempting to purchase " + productId);
    }

    /**
     * Passes isRefresh as true, so processPurchases shows a restore snackbar. When not connected
     * it only reconnects, and setup then queries purchases with isRefresh false.
     */
    public void restorePurchase() {
        if (billingClient != null && billingClient.a()) {
            queryPurchasesAsync(true);
        } else {
            connectToGooglePlayBilling();
        }
        Log.d(TAG, "attempting to restore ");
    }

    /**
     * Clears the stored flag and notifies the subclass through refresh().
     */
    public void removeEntitlements() {
        BillingUtils.setBooleanPreferenceValue(this, IS_PREMIUM, false);
        Log.d(TAG, "removeEntitlements");
        refresh();
    }

    /**
     * The first product id decides the flag. The productIds array is preferred over the single
     * productId key. If neither key exists the list stays empty and get(0) throws
     * IndexOutOfBoundsException.
     */
    private void grantEntitlementAfterPurchase(Purchase purchase) {
        boolean isSubscriber;
        Objects.requireNonNull(purchase);
        ArrayList<String> productIds = new ArrayList<>();
        if (purchase.c.has("productIds")) {
            JSONArray ids = purchase.c.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    productIds.add(ids.optString(i));
                }
            }
        } else if (purchase.c.has("productId")) {
            productIds.add(purchase.c.optString("productId"));
        }
        String purchasedProductId = productIds.get(0);
        // Only an exact match with SKU_SUB grants premium. For example, a purchase of annual_sub
        // while SKU_SUB is weekly_sub writes false.
        isSubscriber = purchasedProductId.equals(SKU_SUB);
        BillingUtils.setBooleanPreferenceValue(this, IS_PREMIUM, isSubscriber);
        Log.d(TAG, "grantEntitlementAfterPurchase: isSubscriber " + BillingUtils.isPremiumUser(this));
        refresh();
    }

    /**
     * Subclasses redraw here. It is called after every write to IS_PREMIUM in this class.
     */
    public abstract void refresh();

    /**
     * Empty by default. updatePrices calls it on the main looper with the whole details map once
     * that map is non-empty.
     */
    public void updateSubPrices(Map<String, k_2> skuMap) {}

    /**
     * Reads the pricing phase list of the SKU_SUB entry's first offer. With two or more phases it
     * returns field a of the second phase, so [first, second] gives the second. With one phase it
     * returns the first. A non-empty map without a SKU_SUB entry throws NullPointerException.
     */
    public String getProductPrice() {
        if (!mSkuDetailsMap.isEmpty()) {
            List<k_2.b_2> pricingPhases;
            pricingPhases = ((k_2.d_2) mSkuDetailsMap.get(SKU_SUB).h.get(0)).b.a;
            if (pricingPhases.size() >= 2) {
                return pricingPhases.get(1).a;
            } else {
                return pricingPhases.get(0).a;
            }
        } else {
            return "13,99 \u20ac + TAX";
        }
    }

    /**
     * Uses the same offer and phase choice as getProductPrice, but turns the phase's b field into
     * a label. With no details loaded it returns "Year".
     */
    public String getBillingPeriod() {
        if (!mSkuDetailsMap.isEmpty()) {
            List<k_2.b_2> pricingPhases;
            pricingPhases = ((k_2.d_2) mSkuDetailsMap.get(SKU_SUB).h.get(0)).b.a;
            if (pricingPhases.size() >= 2) {
                return equivalentBillingPeriod(pricingPhases.get(1).b);
            } else {
                return equivalentBillingPeriod(pricingPhases.get(0).b);
            }
        }
        return "Year";
    }

    /**
     * Takes ISO 8601 duration strings such as "P1M" and maps them to string resources. Any other
     * period, for example "P2W", yields an empty string.
     */
    private String equivalentBillingPeriod(String billingPeriod) {
        switch (billingPeriod) {
            case "P1W":
                return getResources().getString(R.string.week);
            case "P1M":
                return getResources().getString(R.string.one_month);
            case "P6M":
                return getResources().getString(R.string.six_month);
            case "P1Y":
                return getResources().getString(R.string.year);
            case "P3M":
                return getResources().getString(R.string.three_month);
            default:
                return "";
        }
    }

    /**
     * Every failure path falls back to "weekly_sub": missing config, unparseable JSON, null result
     * and blank sku. Only a non-empty sku field from ConfigApp replaces it.
     */
    private void loadSKU() {
        Gson gson = new Gson();
        String apiResponse = CommonUtils.getConfig(this);
        if (apiResponse != null && !apiResponse.isEmpty()) {
            try {
                ConfigApp configApp = gson.fromJson(apiResponse, ConfigApp.class);
                if (configApp != null) {
                    if (configApp.sku == null || configApp.sku.isEmpty()) {
                        SKU_SUB = "weekly_sub";
                    } else {
                        SKU_SUB = configApp.sku;
                    }
                } else {
                    SKU_SUB = "weekly_sub";
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                SKU_SUB = "weekly_sub";
            }
        } else {
            SKU_SUB = "weekly_sub";
        }
    }

    /**
     * Logs through the SafeDK Logger before starting the activity. A null intent is skipped
     * instead of passed on.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The client is checked again here, even though launchInAppPurchaseFlow already checked it. A
     * failure shows a toast and launches nothing.
     */
    private void startPurchase(k_2 productDetails) {
        if (!billingClient.a()) {
            Toast.makeText(this, "Billing Client not ready", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = "";

        // Get the offerToken of the selected offer
        if (productDetails.h != null) {
            // Takes the first offer with a non-empty token. For offers with tokens ["", "abc"] it
            // picks "abc". When all tokens are empty, or there are no offers, it sends an empty
            // string.
            for (int i = 0; i < productDetails.h.size(); i++) {
                token = ((k_2.d_2) productDetails.h.get(i)).a;
                if (!token.isEmpty()) {
                    break;
                }
            }
        }

        b.c.a.a.h_2.a.a_2 offerParamsBuilder = new b.c.a.a.h_2.a.a_2();
        offerParamsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            Objects.requireNonNull(productDetails.a());
            // The unconditional assignment just below replaces this value, so the token found by
            // the loop is the one that is used.
            offerParamsBuilder.b = productDetails.a().a;
        }
        offerParamsBuilder.b = token;
        // Both builder fields must be set by this point. The messages name them as required for
        // building the params.
        zzx.zzc(offerParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzx.zzc(offerParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        b.c.a.a.h_2.a productDetailsParams = new b.c.a.a.h_2.a(offerParamsBuilder);
        b.c.a.a.h_2.b_2.a subscriptionUpdateBuilder = new b.c.a.a.h_2.b_2.a();
        // Setting this flag lets the later check pass without any old purchase token or external
        // transaction id.
        subscriptionUpdateBuilder.a = true;
        List<b.c.a.a.h_2.a> productParams = Collections.singletonList(productDetailsParams);

        // The list was built with singletonList, so it holds exactly one element and this is true.
        // The type and package checks that follow compare that one entry with itself.
        boolean hasProducts = !new ArrayList(productParams).isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ArrayList<b.c.a.a.h_2.a> paramsList = new ArrayList<>(productParams);
        b.c.a.a.h_2.a firstParams = (b.c.a.a.h_2.a) paramsList.get(0);
        for (int i = 0; i < paramsList.size(); i++) {
            b.c.a.a.h_2.a params = (b.c.a.a.h_2.a) paramsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (b.c.a.a.h_2.a params : paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        b.c.a.a.h_2 flowParams = new b.c.a.a.h_2();
        // Flag a is true when the product's b() string is non-empty. That makes hasExtraParams
        // true further on, so the launch then requires client.l.
        flowParams.a = hasProducts && !((b.c.a.a.h_2.a) paramsList.get(0)).a.b().isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        Objects.requireNonNull(subscriptionUpdateBuilder);
        // TextUtils.isEmpty(null) returns true, so both flags are false and neither exception
        // below is thrown.
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!subscriptionUpdateBuilder.a && !hasOldPurchase && !hasExternalTransaction) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        // All replacement fields are zero or null, so no proration mode, old token or external
        // transaction id is added to the bundle.
        b.c.a.a.h_2.b_2 subscriptionUpdate = new b.c.a.a.h_2.b_2();
        subscriptionUpdate.a = null;
        subscriptionUpdate.c = 0;
        subscriptionUpdate.d = 0;
        subscriptionUpdate.b = null;
        flowParams.d = subscriptionUpdate;
        // The list is empty, so the SkuDetails-based paths below find nothing. The launch uses
        // only the params list stored in e.
        flowParams.f = new ArrayList();
        flowParams.g = false;
        flowParams.e = zzaf.zzj(paramsList);

        // Launch the billing flow
        f_2 client = (f_2) billingClient;
        i_2 billingResult;
        // Each failure sets billingResult and leaves the block early through "break launch". Only
        // the path that starts the purchase screen reaches the end, where billingResult becomes
        // x.i.
        launch:
        {
            // When this nested object is missing, x.z is logged but client.c is not called. The
            // only feedback is then the toast at the end.
            if (client.d != null && client.d.b.a != null) {
                y logger;
                zzhy logEntry;
                if (!client.a()) {
                    logger = client.f;
                    billingResult = x.j;
                    logEntry = d.a.b.a.g.h_2.v(2, 2, billingResult);
                    logger.a(logEntry);
                    client.c(billingResult);
                } else {
                    // This copies flowParams.f, which is empty here. skuDetails is therefore null
                    // and launchParams is the single product entry.
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.f);
                    List productDetailsParamsList = flowParams.e;
                    SkuDetails skuDetails = (SkuDetails) zzak.zza(skuDetailsList, null);
                    b.c.a.a.h_2.a launchParams = (b.c.a.a.h_2.a) zzak.zza(productDetailsParamsList, null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    k_2 launchProduct = launchParams.a;
                    String productId = launchProduct.c;
                    String productType = launchProduct.d;
                    // A subscription product can only be launched when client.i is set. Otherwise
                    // x.l is reported.
                    if (!productType.equals("subs") || client.i) {
                        b.c.a.a.h_2.b_2 updateParams;
                        boolean hasExtraParams;
                        // Extra params count as present when any account or profile id,
                        // replacement field, package-name flag or personalised-offer flag is set.
                        if (flowParams.b == null && flowParams.c == null && (updateParams = flowParams.d).b == null
                                && updateParams.c == 0 && updateParams.d == 0 && !flowParams.a && !flowParams.g) {
                            hasExtraParams = false;
                        } else {
                            hasExtraParams = true;
                        }
                        y paramLogger;
                        int paramReason;
                        if (hasExtraParams && !client.l) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            paramLogger = client.f;
                            paramReason = 18;
                            billingResult = x.f;
                            paramLogger.a(d.a.b.a.g.h_2.v(paramReason, 2, billingResult));
                            client.c(billingResult);
                        } else if (skuDetailsList.size() > 1 && !client.r) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            paramLogger = client.f;
                            paramReason = 19;
                            billingResult = x.p;
                            paramLogger.a(d.a.b.a.g.h_2.v(paramReason, 2, billingResult));
                            client.c(billingResult);
                        } else if (productDetailsParamsList.isEmpty() || client.s) {
                            int errorReason;
                            Callable buyIntentCall;
                            // With client.l, a full bundle goes to callable p. Without it, only
                            // the product id and type go to q. errorReason records which of the
                            // two was used, for the log written on failure.
                            if (client.l) {
                                boolean enablePendingPurchases = client.n;
                                boolean enableAlternativeBilling = client.x_2;
                                // The bundle always starts with the library version. Each later
                                // key is added only when its value is non-empty or true.
                                Bundle bundle = b.c.c.a.a.I("playBillingLibraryVersion", client.b_4);
                                b.c.a.a.h_2.b_2 update = flowParams.d;
                                int replacementMode = update.d;
                                // Field d takes precedence over c under the same "prorationMode"
                                // key. Both are zero here, so the key is left out.
                                if (replacementMode != 0) {
                                    bundle.putInt("prorationMode", replacementMode);
                                } else {
                                    int prorationMode = update.c;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.c);
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                // A literal null always counts as empty, so this and the other
                                // null-only blocks add nothing to the bundle.
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                // skuDetailsList is empty here, so the params-list branch below
                                // builds the bundle.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        Objects.requireNonNull((SkuDetails) iterator.next());
                                        throw null;
                                    }
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // For each product entry it collects the non-empty f token,
                                    // the offer token and any non-empty g id. Entries after the
                                    // first also add their id and type, so [A, B] gives
                                    // additionalSkus [B's c]. With one entry the additional lists
                                    // stay empty and are not put.
                                    ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int index = 0; index < productDetailsParamsList.size(); index++) {
                                        b.c.a.a.h_2.a params = (b.c.a.a.h_2.a) productDetailsParamsList.get(index);
                                        k_2 details = params.a;
                                        if (!details.f.isEmpty()) {
                                            detailsTokens.add(details.f);
                                        }
                                        offerTokens.add(params.b);
                                        if (!TextUtils.isEmpty(details.g)) {
                                            serializedDocIds.add(details.g);
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((b.c.a.a.h_2.a) productDetailsParamsList.get(index)).a.c);
                                            additionalSkuTypes.add(((b.c.a.a.h_2.a) productDetailsParamsList.get(index)).a.d);
                                        }
                                    }
                                    // The offer token list is always added on this path, so the
                                    // following check requires client.p for every params-list
                                    // launch.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Without client.p, x.q is reported and the request is never sent.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.p) {
                                    y offerLogger = client.f;
                                    billingResult = x.q;
                                    offerLogger.a(d.a.b.a.g.h_2.v(21, 2, billingResult));
                                    client.c(billingResult);
                                    break launch;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasPackageName;
                                // Whether a package name was added affects the API version chosen
                                // below.
                                if (!TextUtils.isEmpty(launchParams.a.b())) {
                                    bundle.putString("skuPackageName", launchParams.a.b());
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // Reads this activity's own launch intent. Only a non-empty
                                // PROXY_PACKAGE extra adds proxy fields. A missing package records
                                // "package not found" and does not abort the launch.
                                Intent intent = getIntent();
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Version 17 is chosen when client.s is set and products were
                                // given. Otherwise 15 needs client.q and a package name, then 9
                                // needs client.n, and 6 is the fallback. A single product with
                                // client.s set gives 17.
                                int apiVersion = client.s && !productDetailsParamsList.isEmpty() ? 17
                                        : client.q && hasPackageName ? 15 : client.n ? 9 : 6;
                                errorReason = 78;
                                buyIntentCall = new p(client, apiVersion, productId, productType, flowParams, bundle);
                            } else {
                                errorReason = 80;
                                buyIntentCall = new q(client, productId, productType);
                            }
                            // A null Future is treated as a failure: x.j is logged with reason 25
                            // and passed to client.c.
                            Future future = client.f(buyIntentCall, 5000L, null, client.c);
                            started:
                            {
                                y launchLogger;
                                int launchReason;
                                try {
                                    if (future == null) {
                                        y timeoutLogger = client.f;
                                        billingResult = x.j;
                                        timeoutLogger.a(d.a.b.a.g.h_2.v(25, 2, billingResult));
                                    } else {
                                        // Future.get blocks the calling thread for up to 5000 ms
                                        // while it waits for the buy-intent bundle.
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int launchResponseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                        String debugMessage = zzb.zzg(buyIntentBundle, "BillingClient");
                                        // Only response code zero opens ProxyBillingActivity. The
                                        // PendingIntent from the bundle goes with it, and the
                                        // launch leaves the block so that the result becomes x.i.
                                        if (launchResponseCode == 0) {
                                            Intent intent = new Intent(this, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                                            break started;
                                        }
                                        zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + launchResponseCode);
                                        // The result carries the code and debug message from the
                                        // bundle. The log reason is 23 when a bundle came back,
                                        // and errorReason from the p or q choice when it did not.
                                        billingResult = x.a(launchResponseCode, debugMessage);
                                        client.f.a(d.a.b.a.g.h_2.v(buyIntentBundle != null ? 23 : errorReason, 2, billingResult));
                                    }
                                    client.c(billingResult);
                                    break launch;
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    launchLogger = client.f;
                                    launchReason = 4;
                                    billingResult = x.k;
                                } catch (Exception e) {
                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    launchLogger = client.f;
                                    launchReason = 5;
                                    billingResult = x.j;
                                }
                                launchLogger.a(d.a.b.a.g.h_2.v(launchReason, 2, billingResult));
                                client.c(billingResult);
                                break launch;
                            }
                            billingResult = x.i;
                        } else {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            paramLogger = client.f;
                            paramReason = 20;
                            billingResult = x.r;
                            paramLogger.a(d.a.b.a.g.h_2.v(paramReason, 2, billingResult));
                            client.c(billingResult);
                        }
                    } else {
                        // Reached when the product type is subs but client.i is not set.
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        logger = client.f;
                        billingResult = x.l;
                        logEntry = d.a.b.a.g.h_2.v(9, 2, billingResult);
                        logger.a(logEntry);
                        client.c(billingResult);
                    }
                }
            } else {
                y logger = client.f;
                billingResult = x.z;
                logger.a(d.a.b.a.g.h_2.v(12, 2, billingResult));
            }
        }
        // On every path billingResult has been assigned by this point. A non-zero code is shown as
        // a toast with only the number.
        int responseCode = billingResult.a_4;

        if (responseCode != 0) {
            Toast.makeText(this, "Error Launching Billing flow: " + responseCode, Toast.LENGTH_LONG).show();
        }
        Log.d(TAG, "RESPONSE CODE: " + responseCode);
    }

    // TODO: Handle Purchase
    public void b(i_2 purchase) {
        // Logs one analytics event for each result, with the sub_track value set by whether the
        // code is zero. handlePurchase's acknowledge failures reach here through the listener's
        // billingHelper.
        if (purchase.a_4 == 0) {
            Log.d(TAG, "Purchased:  " + purchase.b_4);
            Bundle bundle = new Bundle();
            bundle.putString("sub_track", "sub_successfully");
            mFirebaseAnalytics.logEvent("sub_status", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sub_track", "sub_problem");
            mFirebaseAnalytics.logEvent("sub_status", bundle);

            Log.d(TAG, "Error " + purchase.b_4);
        }
    }

    // TODO: Verify Purchase
    public void c(i_2 billingResult, @Nullable List<Purchase> purchases) {
        // Returns at once if onCreate has not yet created the client. A zero code with a null list
        // falls through to the error branch, so the snackbar shows "Error purchasing: 0".
        String message;
        if (billingClient == null) {
            return;
        }
        int responseCode = billingResult.a_4;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase is handled in list order. Each grant overwrites IS_PREMIUM, so the
                // last purchased entry decides the stored flag.
                handlePurchase(purchase);
                Log.d(TAG, "Verify Purchases...");
            }
            message = "onPurchaseUpdated" + billingResult.a_4 + billingResult.b_4;
        } else if (responseCode == 1) {
            // User cancelled the purchase
            new Handler(Looper.getMainLooper()).post(new PurchaseCancelledRunnable(this));
            // The cancel feedback is posted to the main looper, so this method can be called from
            // any thread.
            message = "Purchase cancelled....";
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Error purchasing: " + billingResult.a_4, Snackbar.LENGTH_SHORT).show();
            message = "Error Purchase Updated: " + billingResult.b_4 + billingResult.a_4;
        }
        Log.d(TAG, message);
    }

    /**
     * This is where you do post-purchase stuff
     *
     * @param purchase The Purchase object representing a purchase by the shopper
     */
    private void handlePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.a() == 1) {
            // Premium is granted before the acknowledgement is attempted, so a failed
            // acknowledgement leaves the flag set. A missing "acknowledged" key counts as true, so
            // no acknowledgement is sent for it.
            grantEntitlementAfterPurchase(purchase);
            /*
             * If the purchase requires an additional step to finalize the purchase,
             * skip it and acknowledge the purchase. An additional step is required
             * if the user hasn't acknowledged the purchase.
             */
            if (!purchase.c.optBoolean("acknowledged", true)) {
                // Acknowledge the purchase.
                JSONObject jsonObject = purchase.c;
                // The "token" value is preferred, with "purchaseToken" as the fallback. optString
                // returns an empty string when both keys are missing, and the emptiness check
                // below reports that case as x.g.
                String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                a acknowledgeParams = new a();
                acknowledgeParams.a = purchaseToken;
                // This local copy hides the billingClient field. Both refer to the same client.
                e_2 billingClient = this.billingClient;
                b.c.a.a.b_2 listener = this.acknowledgePurchaseResponseListener;
                f_2 client = (f_2) billingClient;
                // Each of the next three checks ends with its own result: x.j when a() is false,
                // x.g for an empty token and x.b without client.n. Each is logged with a distinct
                // reason and sent to the listener's billingHelper.b.
                if (!client.a()) {
                    y logger = client.f;
                    i_2 result = x.j;
                    logger.a(d.a.b.a.g.h_2.v(2, 3, result));
                    ((PurchaseAcknowledgeListener) listener).billingHelper.b(result);
                    return;
                }
                if (TextUtils.isEmpty(acknowledgeParams.a)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                    y logger = client.f;
                    i_2 result = x.g;
                    logger.a(d.a.b.a.g.h_2.v(26, 3, result));
                    ((PurchaseAcknowledgeListener) listener).billingHelper.b(result);
                    return;
                }
                if (!client.n) {
                    y logger = client.f;
                    i_2 result = x.b;
                    logger.a(d.a.b.a.g.h_2.v(27, 3, result));
                    ((PurchaseAcknowledgeListener) listener).billingHelper.b(result);
                    return;
                }
                // The request r gets a 30000 ms limit. A null Future means it was not scheduled,
                // and the result from client.d() is logged and reported instead.
                if (client.f(new r(client, acknowledgeParams, listener), 30000L, new i0(client, listener), client.b()) == null) {
                    i_2 result = client.d();
                    client.f.a(d.a.b.a.g.h_2.v(25, 3, result));
                    ((PurchaseAcknowledgeListener) listener).billingHelper.b(result);
                }
            }
        } else if (purchase.a() == 2) {
            // 2 = pending
            new Handler(Looper.getMainLooper()).post(this::notifyUserIfPending);
            // The pending notice is posted to the main looper. Nothing is granted or acknowledged
            // for a pending purchase.
            String message = "Pending purchase...";
            Log.d(TAG, message);
        } else {
            String message = "Other Errors";
            Log.d(TAG, message);
        }
    }

    private void notifyUserIfPending() {
        Snackbar.make(findViewById(android.R.id.content), "Purchase Pending: Will be granted when your payments been processed.", Snackbar.LENGTH_LONG).show();
    }

    /*
    Fetch purchases from the Google Play Billing Library to make sure that new purchases are reflected in the app instantly
     */
    private void queryPurchasesAsync(boolean isRefresh) {
        // Only subscriptions are queried. isRefresh travels inside PurchaseQueryCallback, and
        // every early failure calls processPurchases directly with zzaf.zzk() and the same
        // isRefresh.
        e_2 billingClient1 = billingClient;
        PurchaseQueryCallback listener = new PurchaseQueryCallback(this, isRefresh);
        f_2 client = (f_2) billingClient1;
        Objects.requireNonNull(client);
        String productType = "subs";
        if (!client.a()) {
            i_2 result = x.j;
            client.f.a(d.a.b.a.g.h_2.v(2, 9, result));
            processPurchases(isRefresh, result, zzaf.zzk());
            return;
        }

        if (TextUtils.isEmpty(productType)) {
            zzb.zzk("BillingClient", "Please provide a valid product type.");
            i_2 result = x.e;
            client.f.a(d.a.b.a.g.h_2.v(50, 9, result));
            processPurchases(isRefresh, result, zzaf.zzk());
            return;
        }

        // Uses the same 30000 ms scheduling as the acknowledgement. A null Future is reported
        // through processPurchases with the result from client.d().
        if (client.f(new t(client, productType, listener), 30000L, new k0(client, listener), client.b()) == null) {
            i_2 result = client.d();
            client.f.a(d.a.b.a.g.h_2.v(25, 9, result));
            processPurchases(isRefresh, result, zzaf.zzk());
        }
    }

    /**
     * An empty list clears premium. A non-empty list grants only purchases that are both purchased
     * and acknowledged, and the last such entry's product decides the flag. A list holding only
     * pending or unacknowledged purchases leaves the stored flag unchanged. billingResult is not
     * inspected.
     */
    public void processPurchases(boolean isRefresh, i_2 billingResult, List<Purchase> purchasesResult) {
        Log.d(TAG, "queryPurchasesAsync" + purchasesResult);

        if (!purchasesResult.isEmpty()) {
            for (Purchase purchase : purchasesResult) {
                // 1 = purchased
                if (purchase.a() == 1) {
                    // Purchased but unacknowledged entries are skipped here and are not
                    // acknowledged either; only handlePurchase sends acknowledgements.
                    if (purchase.c.optBoolean("acknowledged", true)) {
                        // Grant purchase here
                        grantEntitlementAfterPurchase(purchase);
                        // The restore snackbar appears only when isRefresh is true, so queries
                        // made during setup stay silent. runOnUiThread lets this run from a
                        // background callback.
                        if (isRefresh) {
                            runOnUiThread(() ->
                                    Snackbar.make(findViewById(android.R.id.content), "Restore: Purchases Verified \nThank You.", Snackbar.LENGTH_LONG).show()
                            );
                        }
                    }
                }
                //TODO: Add suspended subscription entitlements here!
                Boolean isSuspended = purchase.c.optBoolean("autoRenewing");
            }
        } else {
            Log.d(TAG, "Empty queryPurchasesAsync: Removing entitlements");
            // removeEntitlements calls refresh(), so the subclass sees the cleared flag before any
            // restore snackbar is shown.
            removeEntitlements();
            if (isRefresh) {
                runOnUiThread(() ->
                        Snackbar.make(findViewById(android.R.id.content), "Restore: No Active Purchases Found", Snackbar.LENGTH_LONG).show()
                );
            }
        }
    }


    /**
     * Asks only for SKU_SUB as a subs product. The builder checks mirror required-field rules and
     * throw IllegalArgumentException on a null id or type.
     */
    private void querySkuDetails() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_SUB);

        ArrayList<m.b_2> list = new ArrayList<>();
        for (String product : skuList) {
            m.b_2.a productBuilder = new m.b_2.a();
            productBuilder.a = product;
            productBuilder.b = "subs"; // BillingClient.ProductType.INAPP  or BillingClient.ProductType.SUBS;
            String productType = productBuilder.b;
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }

            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }

            m.b_2 params = new m.b_2(productBuilder);
            list.add(params);
        }

        m.a queryProductDetailsParamsBuilder = new m.a();

        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // play_pass_subs is left out of the set, so it may sit beside one other product type
        // without triggering the mixed-type exception.
        HashSet<String> productTypes = new HashSet<>();
        for (m.b_2 product : list) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryProductDetailsParamsBuilder.a = zzaf.zzj(list);
        m queryProductDetailsParams = new m(queryProductDetailsParamsBuilder);

        // Check whether product details queries are supported
        f_2 supportClient = (f_2) billingClient;
        i_2 responseProduct;
        // When a() is false the result is x.j. Its code is treated as non-zero and logged with
        // reason 2, so no details query follows.
        if (!supportClient.a()) {
            responseProduct = x.j;
            if (responseProduct.a_4 != 0) {
                supportClient.f.a(d.a.b.a.g.h_2.v(2, 5, responseProduct));
            } else {
                supportClient.f.b(d.a.b.a.g.h_2.w(5));
            }
        } else {
            i_2 okResult = x.a;
            // When connected, the result depends only on client.s: x.i when it is set, x.r when it
            // is not. It is then passed to client.g.
            if (supportClient.s) {
                responseProduct = x.i;
            } else {
                responseProduct = x.r;
            }
            supportClient.g(responseProduct, 20, 10);
        }

        String message = "PRODUCT_DETAILS: NOT Supported";
        // Runs the query only when the support check returned zero. The three failure branches
        // call e() directly with an empty list, while a scheduled request calls nothing further
        // here.
        if (responseProduct.a_4 == 0) {
            Log.d(TAG, "PRODUCT_DETAILS: Supported");
            e_2 billingClient2 = billingClient;
            PlayBillingHolder listener = new PlayBillingHolder(this);
            f_2 client = (f_2) billingClient2;
            ArrayList products1;
            if (!client.a()) {
                i_2 result = x.j;
                y f = client.f;
                f.a(d.a.b.a.g.h_2.v(2, 7, result));
                products1 = new ArrayList<>();
                e(result, products1);
            } else if (!client.s) {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                i_2 result = x.r;
                y f = client.f;
                f.a(d.a.b.a.g.h_2.v(20, 7, result));
                products1 = new ArrayList<>();
                e(result, products1);
            } else if (client.f(new l0(client, queryProductDetailsParams, listener), 30000L, new m0(client, listener), client.b()) == null) {
                i_2 result = client.d();
                client.f.a(d.a.b.a.g.h_2.v(25, 7, result));
                products1 = new ArrayList<>();
                e(result, products1);
            }
            message = "querySkuDetails: ";
        }
        Log.d(TAG, message);
    }

    /**
     * On a zero code it stores each entry by its c field, so a repeated id replaces the older
     * entry. updatePrices is then posted to the main looper even when the list is empty. A
     * non-zero code only logs and leaves the map unchanged.
     */
    public void e(i_2 billingResult, List<k_2> productDetailsList) {
        int i = billingResult.a_4;
        if (i == 0) {
            if (!productDetailsList.isEmpty()) {
                Log.d(TAG, "onProductDetailsResponse: " + productDetailsList.get(0));
            }
            Log.d(TAG, "List SIZE " + productDetailsList.size());
            for (k_2 skuDetails : productDetailsList) {
                Log.d(TAG, "SkuDetails: " + skuDetails.c + " " +
                        skuDetails.e + " ");
                mSkuDetailsMap.put(skuDetails.c, skuDetails);
            }

            Log.d(TAG, "mSkuMap: " + mSkuDetailsMap.size());
            // Posting lets this method be called from any thread, while updateSubPrices always
            // runs on the main thread.
            new Handler(Looper.getMainLooper()).post(this::updatePrices);

        } else {
            // Handle the error
            Log.d(TAG, "Error: " + billingResult.b_4);
        }
        Log.d(TAG, "queryProductDetailsAsync: " + billingResult.b_4);
    }

    /**
     * The subclass hook is skipped until at least one product has been stored.
     */
    private void updatePrices() {
        if (!mSkuDetailsMap.isEmpty()) {
            updateSubPrices(mSkuDetailsMap);
            Log.d(TAG, "SKU_MAP " + mSkuDetailsMap.size() + " Prices updated!");
        }
        Log.d(TAG, "SKU_MAP Size " + mSkuDetailsMap.size());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        // After super.onDestroy the client is shut down in order: end client.d, clear the
        // connection, unbind, then stop the executor. Exceptions are logged and swallowed. The
        // finally block still sets state 3, so any later connect attempt reports the client as
        // closed.
        super.onDestroy();
        e_2 billingClient1 = billingClient;
        f_2 client = (f_2) billingClient1;
        client.f.b(d.a.b.a.g.h_2.w(12));
        try {
            try {
                if (client.d != null) {
                    client.d.a();
                }
                if (client.h != null) {
                    w connection = client.h;
                    // Fields d_4 and c are written under the connection's b lock.
                    synchronized (connection.b) {
                        connection.d_4 = null;
                        connection.c = true;
                    }
                }
                // Unbinds only when both the connection and client.g exist, then drops the
                // connection.
                if (client.h != null && client.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executorService = client.y;
                if (executorService != null) {
                    // shutdownNow interrupts tasks still running and drops queued ones. Clearing y
                    // afterwards keeps a second call from shutting down the same executor again.
                    executorService.shutdownNow();
                    client.y = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            }
        } finally {
            client.a = 3;
        }
        Log.d(TAG, "onDestroy");
    }
}

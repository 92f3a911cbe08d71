// Stand-in for the Play Store's billing service (package com.android.vending) behind the binder the
// client binds: it keeps the products on offer and the purchases made. It answers unpaid: it holds
// no purchase but those a test records with recordPurchase, and offers only what addSubscription
// added.
package com.android.billingclient.api;

import android.os.Bundle;

import b.c.a.a.BroadcastManager;
import b.c.a.a.i_2;
import b.c.a.a.k_2;
import b.c.a.a.x;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingStore {

    /** productId -> title, formatted price, billing period */
    private static final Map<String, String[]> subscriptions = new LinkedHashMap<>();
    private static final List<JSONObject> purchases = new ArrayList<>();
    private static int lastToken;

    /** Offers a subscription with one offer of one pricing phase (price "4,99 €", period "P1W"). */
    public static synchronized void addSubscription(String productId, String title, String price, String billingPeriod) {
        subscriptions.put(productId, new String[]{title, price, billingPeriod});
    }

    /** Records a purchase of the product as paid, not yet acknowledged, and reports it to the
     *  purchases listeners of the clients. */
    public static void recordPurchase(String productId) {
        JSONObject purchase = new JSONObject();
        synchronized (BillingStore.class) {
            try {
                purchase.put("productId", productId)
                        .put("purchaseToken", "token-" + (++lastToken))
                        .put("purchaseState", 0)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("acknowledged", false)
                        .put("autoRenewing", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            purchases.add(purchase);
        }
        BroadcastManager.send(x.i, Collections.singletonList(new Purchase(copy(purchase))));
    }

    /** Whether the app has acknowledged its purchase of the product. */
    public static synchronized boolean isAcknowledged(String productId) {
        for (JSONObject purchase : purchases) {
            if (productId.equals(purchase.optString("productId")) && purchase.optBoolean("acknowledged")) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the products, the purchases and the clients' purchases listeners. */
    public static synchronized void clear() {
        subscriptions.clear();
        purchases.clear();
        BroadcastManager.unregisterAll();
    }

    /** The details of a product on offer, or null. */
    public static synchronized k_2 productDetails(String productId, String productType, String packageName) {
        String[] offer = subscriptions.get(productId);
        // Only subscriptions are offered, so an "inapp" query finds nothing; the Play Store also
        // sells one-time products.
        if (offer == null || !"subs".equals(productType)) {
            return null;
        }
        k_2.b_2 phase = new k_2.b_2();
        phase.a = offer[1];
        phase.b = offer[2];
        k_2.d_2 subscriptionOffer = new k_2.d_2();
        subscriptionOffer.a = "offer-" + productId;
        subscriptionOffer.b = new k_2.PricingPhases();
        subscriptionOffer.b.a = Collections.singletonList(phase);
        k_2 details = new k_2(packageName);
        details.c = productId;
        details.d = productType;
        details.e = offer[0];
        details.f = "details-" + productId;
        details.g = "";
        details.h = Collections.singletonList(subscriptionOffer);
        return details;
    }

    /** The purchases of the product type. */
    public static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        // One-time purchases are never held, so an "inapp" query gives an empty list.
        if ("subs".equals(productType)) {
            for (JSONObject purchase : purchases) {
                found.add(new Purchase(copy(purchase)));
            }
        }
        return found;
    }

    public static synchronized i_2 acknowledge(String purchaseToken) {
        for (JSONObject purchase : purchases) {
            if (purchaseToken.equals(purchase.optString("purchaseToken"))) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return x.i;
            }
        }
        return x.a(8, "Item not owned.");
    }

    /** The answer to a purchase request: response code 0 when the product is on offer, 4 otherwise. */
    public static synchronized Bundle buyIntent(String productId, String productType) {
        Bundle answer = new Bundle();
        boolean offered = "subs".equals(productType) && subscriptions.containsKey(productId);
        // A code-0 answer holds no BUY_INTENT, which the Play Store's answer carries to open the
        // purchase screen.
        answer.putInt("RESPONSE_CODE", offered ? 0 : 4);
        answer.putString("DEBUG_MESSAGE", offered ? "" : "Item is not available for purchase.");
        return answer;
    }

    private static JSONObject copy(JSONObject purchase) {
        try {
            return new JSONObject(purchase.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

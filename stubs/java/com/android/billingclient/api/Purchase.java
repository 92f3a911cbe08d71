// Stand-in for Play Billing's Purchase: a purchase as the store reports it.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {

    /** The purchase's JSON: productId, purchaseToken, purchaseState, acknowledged, autoRenewing. */
    public final JSONObject c;

    /**
     * Takes parsed JSON and no signature, unlike Play Billing's Purchase, which parses JSON text
     * and keeps a signature.
     */
    public Purchase(JSONObject c) {
        this.c = c;
    }

    /** purchaseState: 1 purchased, 2 pending (store state 4). */
    public int a() {
        return c.optInt("purchaseState") == 4 ? 2 : 1;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}

// Stand-in for Play Billing's PurchasesResponseListener: gets the purchases a query found.
package com.android.billingclient.api;

import b.c.a.a.i_2;

import java.util.List;

public interface PurchasesResponseListener {

    void onPurchasesQueried(i_2 billingResult, List<Purchase> purchases);
}

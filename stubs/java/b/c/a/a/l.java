// Stand-in for Play Billing's PurchasesUpdatedListener (decompiled b.c.a.a.l): gets the results of
// purchase flows and the purchases the store reports.
package b.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface l {

    /** purchases is null when the flow did not end in a purchase. */
    void onPurchasesUpdated(i_2 billingResult, List<Purchase> purchases);
}

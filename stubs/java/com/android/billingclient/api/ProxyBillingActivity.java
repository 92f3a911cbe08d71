// Stand-in for Play Billing's ProxyBillingActivity: the screen that opens the store's purchase
// flow. The store takes no payment here, so the flow ends as cancelled by the user: the purchases
// listeners get response code 1 and no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import b.c.a.a.BroadcastManager;
import b.c.a.a.x;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels at once; Play Billing's activity opens the store's purchase screen and reports
        // its outcome.
        BroadcastManager.send(x.a(1, "User canceled the purchase flow."), null);
        finish();
    }
}

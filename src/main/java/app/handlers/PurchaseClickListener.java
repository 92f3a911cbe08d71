/*
 * Starts the in-app purchase flow for the subscription SKU PlayBillingHelper.SKU_SUB from the
 * search screen on click.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivitySearch;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

public class PurchaseClickListener implements View.OnClickListener {
    private final ActivitySearch search;

    public PurchaseClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.launchInAppPurchaseFlow(PlayBillingHelper.SKU_SUB);
    }
}

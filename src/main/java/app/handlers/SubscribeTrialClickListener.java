/*
 * On a tap, logs a "btn_sub_click" analytics event tagged as the shop's trial button. It then
 * starts the in-app purchase flow for the subscription product.
 */
package app.handlers;

import android.os.Bundle;
import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityShop;
import com.rallevik.rtxmodformcpe.subscription.PlayBillingHelper;

import app.common.BundleHelpers;

public class SubscribeTrialClickListener implements View.OnClickListener{

    public final ActivityShop shop;

    public SubscribeTrialClickListener(ActivityShop shop)
    {
        this.shop=shop;
    }
    @Override
    public void onClick(View v) {
        Bundle params = BundleHelpers.eventParams("btn_sub_shop", "start_trial_btn");
        shop.analytics.logEvent("btn_sub_click", params);
        shop.launchInAppPurchaseFlow(PlayBillingHelper.SKU_SUB);
    }

}

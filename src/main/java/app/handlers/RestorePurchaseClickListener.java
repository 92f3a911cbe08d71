/*
 * Passes a tap on the restore button to the shop screen's restorePurchase, which does the work.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityShop;

public class RestorePurchaseClickListener implements View.OnClickListener{

    public final ActivityShop shop;

    public RestorePurchaseClickListener(ActivityShop shop)
    {
        this.shop=shop;
    }
    @Override
    public void onClick(View v) {
        shop.restorePurchase();
    }
}

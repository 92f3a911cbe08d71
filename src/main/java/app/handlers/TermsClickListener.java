/*
 * Opens the terms and conditions page through AppUtils.openUrl when tapped. It passes the shop
 * screen as context and false as the last argument.
 */
package app.handlers;

import android.view.View;

import app.ads.AppUtils;
import com.rallevik.rtxmodformcpe.ActivityShop;

public class TermsClickListener implements View.OnClickListener {

    public final ActivityShop shop;

    public TermsClickListener(ActivityShop shop)
    {
        this.shop=shop;
    }
    @Override
    public void onClick(View v) {
        AppUtils.openUrl(shop, "https://legal.example/terms_conditions.html", false);
    }
}

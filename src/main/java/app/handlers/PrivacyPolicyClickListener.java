/*
 * Opens the privacy policy page through AppUtils.openUrl when tapped. It passes the shop screen as
 * context and false as the last argument.
 */
package app.handlers;

import android.view.View;

import app.ads.AppUtils;
import com.rallevik.rtxmodformcpe.ActivityShop;

public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final ActivityShop shop;

    public PrivacyPolicyClickListener(ActivityShop shop)
    {
        this.shop=shop;
    }
    @Override
    public void onClick(View v) {
        AppUtils.openUrl(shop, "https://legal.example/privacy_policy.html", false);
    }
}

/*
 * Click listener on the register screen that opens the terms and conditions page through
 * AppUtils.openUrl, passing false as its last argument.
 */
package app.handlers;

import android.view.View;

import com.rallevik.rtxmodformcpe.ActivityRegister;

import app.ads.AppUtils;

public class TermsLinkListener implements View.OnClickListener {
    public final ActivityRegister register;

    public TermsLinkListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUrl(register, "https://app.example/terms_conditions.html", false);
    }
}

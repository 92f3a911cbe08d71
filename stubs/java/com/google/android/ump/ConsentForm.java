// Stand-in for UMP consent com.google.android.ump.ConsentForm: showing it stands for the user
// answering the form, so the consent status becomes OBTAINED; the dismissed listener is then called
// on the main looper with no error.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ConsentForm {

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Log.d("UserMessagingPlatform", "Consent form shown and answered");
        ConsentInformation.instance.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

package app.handlers;

import android.util.Log;

import com.rallevik.rtxmodformcpe.ActivityMain;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ActivityMain activity;

    public ConsentFormDismissedListener(final ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A null error means the form closed without one. In either case the consent status is
        // checked next.
        if (formError != null) {
            Log.e("MAIN_TAG", "Consent form error: " + formError.getErrorCode() + " " + formError.getMessage());
        }

        // Reads the static consentInformation on ActivityMain, so it must be set before the form
        // is dismissed. Only OBTAINED is logged.
        if (ActivityMain.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e("MAIN_TAG", "Consent obtained");
        }
    }
}

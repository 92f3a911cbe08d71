package app.handlers;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Stateless shared instance. The failure is only logged with its code and message, and no
     * retry happens here.
     */
    public static final ConsentInfoFailureListener instance = new ConsentInfoFailureListener();

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        //Handle the error.
        Log.e("MAIN_TAG", "Consent updated failed: " + formError.getErrorCode() + " " + formError.getMessage());
    }
}

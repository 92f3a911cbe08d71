/*
 * Logs the error code and message of a failed consent information update and takes no further
 * action.
 */
package app.handlers;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Shared single instance, since the listener has no fields.
     */
    public static final ConsentInfoUpdateFailureListener instance = new ConsentInfoUpdateFailureListener();

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.e("SPLASH_TAG", "Consent updated failed: " + formError.getErrorCode() + " " + formError.getMessage());
    }
}

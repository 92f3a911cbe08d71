/*
 * Logs the error code and message when the consent form fails to load; nothing else happens in
 * this handler.
 */
package app.handlers;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadFailureListener
        implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final ConsentFormLoadFailureListener instance =
            new ConsentFormLoadFailureListener();

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        Log.e("SPLASH_TAG", "Consent form loading failed: " + formError.getErrorCode() + " " + formError.getMessage());
    }
}

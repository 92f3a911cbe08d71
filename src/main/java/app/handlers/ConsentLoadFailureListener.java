package app.handlers;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Stateless, so one shared instance serves every load. Failures are only logged, and no retry
     * happens here.
     */
    public static final ConsentLoadFailureListener instance = new ConsentLoadFailureListener();

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        Log.e("MAIN_TAG", "Consent form loading failed: " + formError.getErrorCode() + " " + formError.getMessage());
    }
}

package app.handlers;

import android.app.Activity;
import android.util.Log;

import com.rallevik.rtxmodformcpe.ActivitySplash;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs when the user closes the consent form, whether or not an error occurred.
 */
public final class SplashConsentFormDismissedListener
        implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * Both are handed on to each new ConsentFormLoadListener, so every reload keeps the same pair.
     */
    public final ActivitySplash splash;
    public final Activity activity;

    public SplashConsentFormDismissedListener(ActivitySplash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }

    /**
     * Dismissal never ends the flow here; each one reloads the form, and the load listener sees
     * the updated consent status.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A dismissal error is only logged, and the reload below still runs.
        if (formError != null) {
            Log.e("SPLASH_TAG", "Consent form error: " + formError.getErrorCode() + " " + formError.getMessage());
        }
        // OBTAINED is only logged here, and the next step is the same for every status.
        if (ActivitySplash.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            Log.e("SPLASH_TAG", "Consent obtained");
        }
        // Reloading the form lets the load listener decide whether to show it again or continue.
        UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadListener(splash, activity), ConsentFormLoadFailureListener.instance);
    }
}

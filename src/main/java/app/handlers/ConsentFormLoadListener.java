package app.handlers;

import android.app.Activity;

import com.rallevik.rtxmodformcpe.ActivitySplash;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs when the UMP form loads, and either shows the form or continues to the next screen.
 */
public final class ConsentFormLoadListener
        implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final ActivitySplash splash;
    public final Activity activity;

    public ConsentFormLoadListener(ActivitySplash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentform) {
        // REQUIRED: consent is required, so the form is shown.
        if (ActivitySplash.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            // Dismissal goes to SplashConsentFormDismissedListener, which reloads the form and
            // comes back to this check.
            consentform.show(activity, new SplashConsentFormDismissedListener(splash, activity));
        } else {
            // Any status other than REQUIRED skips the form and moves on to nextScreen.
            splash.proceedAfterDelay(splash.nextScreen, 2L);
        }
    }
}

/*
 * After consent information updates, either loads the consent form or, when none is available,
 * moves the splash screen on. A loaded form goes to ConsentFormLoadListener, which shows it or
 * proceeds; load failures are only logged by the shared failure listener.
 */
package app.handlers;

import android.app.Activity;
import android.util.Log;

import com.rallevik.rtxmodformcpe.ActivitySplash;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateSuccessListener
        implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ActivitySplash splash;
    public final Activity activity;

    public ConsentInfoUpdateSuccessListener(ActivitySplash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (ActivitySplash.consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadListener(splash, activity), ConsentFormLoadFailureListener.instance);
        } else {
            // Proceeds to nextScreen with delay argument 2 before logging that no form exists.
            splash.proceedAfterDelay(splash.nextScreen, 2L);
            Log.e("SPLASH_TAG", "Consent form is not available.");
        }
    }
}

package app.handlers;

import android.app.Activity;

import com.rallevik.rtxmodformcpe.ActivityMain;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadedListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final ActivityMain activity;
    /**
     * The form is shown on hostActivity, which may differ from activity. activity is only passed
     * on to the dismiss listener.
     */
    public final Activity hostActivity;

    public ConsentFormLoadedListener(final ActivityMain activity, final Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * A new dismiss listener is created for each show.
     */
    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        //Consent form has now loaded, so show it
        consentForm.show(hostActivity, new ConsentFormDismissedListener(activity));
    }
}

package app.handlers;

import android.app.Activity;

import com.rallevik.rtxmodformcpe.ActivityMain;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ActivityMain activity;
    public final Activity hostActivity;

    public ConsentInfoUpdateListener(final ActivityMain activity, final Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Loads the form once consent info has updated. On success it is shown on hostActivity,
        // and on failure the shared listener logs the error.
        UserMessagingPlatform.loadConsentForm(
                hostActivity,
                new ConsentFormLoadedListener(activity,hostActivity),
                ConsentLoadFailureListener.instance);
    }

}

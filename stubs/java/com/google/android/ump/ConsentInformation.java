// Stand-in for UMP consent com.google.android.ump.ConsentInformation: the process's consent status
// (UNKNOWN until a test sets it) and whether a consent form is available (no by default). An update
// request answers success on the main looper and leaves both as they are.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    static final ConsentInformation instance = new ConsentInformation();

    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean consentFormAvailable = false;

    private ConsentInformation() {
    }

    /** Test hook: the consent status and form availability the next checks will see. */
    public static void setTestState(int consentStatus, boolean consentFormAvailable) {
        synchronized (instance) {
            instance.consentStatus = consentStatus;
            instance.consentFormAvailable = consentFormAvailable;
        }
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    synchronized void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public synchronized boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // Never fails and updates nothing; the real request refreshes both from the server.
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    /**
     * The real class also has NOT_REQUIRED, 1.
     */
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}

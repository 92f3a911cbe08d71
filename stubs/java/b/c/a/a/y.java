// Stand-in for Play Billing's BillingLogger (decompiled b.c.a.a.y): writes the client's log entries
// to logcat.
package b.c.a.a;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzhy;

public class y {

    private static final String TAG = "BillingLogger";

    /** A call that failed. */
    public void a(zzhy entry) {
        Log.d(TAG, "failure: " + entry);
    }

    /** A call that went through. */
    public void b(zzhy entry) {
        Log.d(TAG, "success: " + entry);
    }
}

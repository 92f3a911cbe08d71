// Stand-in for Play Billing's logging helpers (decompiled d.a.b.a.g.h_2): make the entries the
// client's logger writes.
package d.a.b.a.g;

import b.c.a.a.i_2;

import com.google.android.gms.internal.play_billing.zzhy;

public final class h_2 {

    /** A call (operation) that failed, why (reason), and its result. */
    public static zzhy v(int reason, int operation, i_2 result) {
        return new zzhy(reason, operation, result.a_4, result.b_4);
    }

    /** A call (operation) that went through. */
    public static zzhy w(int operation) {
        return new zzhy(0, operation, 0, "");
    }
}

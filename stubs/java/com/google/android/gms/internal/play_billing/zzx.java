// Stand-in for Play Billing's internal Preconditions (zzx).
package com.google.android.gms.internal.play_billing;

public final class zzx {

    /** checkNotNull: the reference, or NullPointerException(message) when it is null. */
    public static <T> T zzc(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

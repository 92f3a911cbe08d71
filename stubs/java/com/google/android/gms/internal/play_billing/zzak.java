// Stand-in for Play Billing's internal iterable helpers (zzak).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzak {

    /** The first element, or the default when there is none. */
    public static Object zza(Iterable items, Object defaultValue) {
        Iterator iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}

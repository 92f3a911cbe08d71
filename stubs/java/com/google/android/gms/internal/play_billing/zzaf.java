// Stand-in for Play Billing's internal immutable list (zzaf).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzaf<E> extends AbstractList<E> {

    private final Object[] elements;

    private zzaf(Object[] elements) {
        this.elements = elements;
    }

    /** An unmodifiable copy of the collection. */
    public static <E> zzaf<E> zzj(Collection<? extends E> collection) {
        return new zzaf<>(collection.toArray());
    }

    /** The empty list. */
    public static <E> zzaf<E> zzk() {
        return new zzaf<>(new Object[0]);
    }

    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

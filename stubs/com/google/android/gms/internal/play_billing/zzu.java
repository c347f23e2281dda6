// Stand-in for Play Billing's internal immutable list (no store service here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzu<E> extends AbstractList<E> {

    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** An immutable copy of the collection. */
    public static <E> zzu<E> zzk(Collection<? extends E> collection) {
        return new zzu<>(collection.toArray());
    }

    /** The empty list. */
    public static <E> zzu<E> zzl() {
        return new zzu<>(new Object[0]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

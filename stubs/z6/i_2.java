// Stand-in for the billing library's shaded immutable collection (no store service here).
package z6;

import java.util.AbstractList;
import java.util.Spliterator;

public abstract class i_2<E> extends AbstractList<E> {

    /** Characteristics of its spliterators. */
    public static final int g = Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED;
}

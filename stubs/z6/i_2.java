// Stand-in for the billing library's shaded immutable collection (no store service here).
package z6;

import java.util.AbstractList;

public abstract class i_2<E> extends AbstractList<E> {
}

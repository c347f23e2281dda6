// Stand-in for the crash reporter's immutable list: a copy of the given items that cannot change.
package crash;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ImmutableList extends AbstractList<Object> {
    private final Object[] items;

    public ImmutableList(List<?> items) {
        this.items = new ArrayList<Object>(items).toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

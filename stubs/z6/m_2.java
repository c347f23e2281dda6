// Stand-in for the billing library's shaded one-element immutable list (no store service here).
package z6;

public final class m_2<E> extends i_2<E> {

    private final E a;

    public m_2(E element) {
        this.a = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: 1");
        }
        return a;
    }

    @Override
    public int size() {
        return 1;
    }
}

/*
 * Wraps the array without copying it, so later writes to its first size slots show through the
 * list, and slots past size stay hidden.
 */
package collect;

/** A read-only list over the first [size] elements of an array. */
public class ArrayReadOnlyList<E> extends ReadOnlyList<E> {
    private final Object[] array;
    private final int size;

    ArrayReadOnlyList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // Bounds are checked against size, not the array length. With size 2 over a 5-slot array,
        // get(3) throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return (E) array[index];
    }

    @Override
    public int size() {
        return size;
    }
}

package collect;

import java.util.AbstractList;

/** A list that can't be changed once it is made. */
public abstract class ReadOnlyList<E> extends AbstractList<E> {

    /** The first [length] elements of [array] as a read-only list; the array is not copied. */
    public static <E> ArrayReadOnlyList<E> fromArray(int length, Object[] array) {
        return new ArrayReadOnlyList<>(array, length);
    }
}

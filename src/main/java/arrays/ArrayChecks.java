package arrays;

/** Checks on arrays that become read-only lists. */
public final class ArrayChecks {

    private ArrayChecks() {
    }

    /** Throws NullPointerException naming the first null among the first [length] elements. */
    public static Object[] checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}

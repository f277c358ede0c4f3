/*
 * Final CustomCallback subclass that only forwards the declared class to super.
 */
package runtime.reflect;

public final class ReflectiveFactory extends CustomCallback {
    public static final int defaultFlags = 0;

    public ReflectiveFactory(Class<?> declared) {
        super(declared);
    }
}

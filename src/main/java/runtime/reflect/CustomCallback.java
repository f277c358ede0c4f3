package runtime.reflect;

/**
 * Base of a callback made for one declared class (ReflectiveFactory passes its class up).
 */
public abstract class CustomCallback {
    public final Class<?> declared;

    protected CustomCallback(Class<?> declared) {
        this.declared = declared;
    }
}

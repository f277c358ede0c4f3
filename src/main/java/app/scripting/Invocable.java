package app.scripting;

/**
 * A Java function that scripts can call: it gets the call's arguments (script values wrapped as
 * JsValue) and returns the value handed back to the script. Declared in Java so that Kotlin
 * callbacks may take the arguments as a nullable or a non-null array.
 */
@FunctionalInterface
public interface Invocable {
    Object invoke(Object[] args);
}

// Stand-in for J2V8's com.eclipsesource.v8.V8Array: a handle to a script array, here a Mozilla
// Rhino NativeArray.
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

public class V8Array extends V8Object {

    V8Array(V8 v8, Object js) {
        super(v8, js);
    }

    public V8Array(V8 v8) {
        this(v8, v8.run(cx -> cx.newArray(v8.scope(), 0)));
    }

    @Override
    public V8Array twin() {
        checkReleased();
        return (V8Array) v8.toJava(js);
    }

    public int length() {
        checkReleased();
        return v8.run(cx -> (int) ((NativeArray) js).getLength());
    }

    public Object get(int index) {
        checkReleased();
        return v8.run(cx -> v8.toJava(((Scriptable) js).get(index, (Scriptable) js)));
    }

    /** Throws when the element is not a 32-bit integer, as J2V8 does. */
    public int getInteger(int index) {
        Object value = get(index);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Releasable) {
            ((Releasable) value).close();
        }
        throw new V8RuntimeException("Element " + index + " is not an integer");
    }

    private V8Array append(Object value) {
        checkReleased();
        v8.run(cx -> {
            NativeArray array = (NativeArray) js;
            array.put((int) array.getLength(), array, v8.toJs(value));
            return null;
        });
        return this;
    }

    public V8Array push(int value) {
        return append(value);
    }

    public V8Array push(double value) {
        return append(value);
    }

    public V8Array push(boolean value) {
        return append(value);
    }

    public V8Array push(String value) {
        return append(value);
    }

    public V8Array push(V8Value value) {
        return append(value);
    }

    public V8Array pushUndefined() {
        return append(V8Object.UNDEFINED);
    }

    /** Takes null, numbers, booleans, strings and handles; anything else is refused. */
    public V8Array push(Object value) {
        return append(value);
    }
}

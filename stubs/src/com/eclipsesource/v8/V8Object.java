// Stand-in for J2V8's com.eclipsesource.v8.V8Object: a handle to a script object, here a Mozilla
// Rhino Scriptable.
package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;

public class V8Object extends V8Value {

    V8Object() {
        super();
    }

    V8Object(V8 v8, Object js) {
        super(v8, js);
    }

    public V8Object(V8 v8) {
        this(v8, v8.run(cx -> cx.newObject(v8.scope())));
    }

    Scriptable object() {
        return (Scriptable) js;
    }

    @Override
    public V8Object twin() {
        checkReleased();
        return (V8Object) v8.toJava(js);
    }

    public Object get(String key) {
        checkReleased();
        return v8.run(cx -> v8.toJava(ScriptableObject.getProperty(object(), key)));
    }

    public String[] getKeys() {
        checkReleased();
        return v8.run(cx -> {
            List<String> keys = new ArrayList<>();
            for (Object id : object().getIds()) {
                keys.add(String.valueOf(id));
            }
            return keys.toArray(new String[0]);
        });
    }

    private V8Object put(String key, Object value) {
        checkReleased();
        v8.run(cx -> {
            ScriptableObject.putProperty(object(), key, v8.toJs(value));
            return null;
        });
        return this;
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, double value) {
        return put(key, value);
    }

    public V8Object add(String key, boolean value) {
        return put(key, value);
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    public V8Object add(String key, V8Value value) {
        return put(key, value);
    }

    public V8Object addNull(String key) {
        return put(key, null);
    }

    public V8Object addUndefined(String key) {
        return put(key, V8Object.UNDEFINED);
    }

    /** Calls the function held under name with this object as receiver. */
    public Object executeJSFunction(String name, Object... parameters) {
        checkReleased();
        return v8.run(cx -> {
            Object function = ScriptableObject.getProperty(object(), name);
            if (!(function instanceof Function)) {
                throw new V8ScriptExecutionException("TypeError: " + name + " is not a function", "", null);
            }
            Object[] args = new Object[parameters == null ? 0 : parameters.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = v8.toJs(parameters[i]);
            }
            return v8.toJava(((Function) function).call(cx, v8.scope(), object(), args));
        });
    }

    public V8Object registerJavaMethod(JavaCallback callback, String name) {
        return register(name, callback, null);
    }

    public V8Object registerJavaMethod(JavaVoidCallback callback, String name) {
        return register(name, null, callback);
    }

    private V8Object register(String name, JavaCallback callback, JavaVoidCallback voidCallback) {
        checkReleased();
        BaseFunction function = function(v8, name, callback, voidCallback);
        v8.run(cx -> {
            ScriptableObject.putProperty(object(), name, function);
            return null;
        });
        return this;
    }

    /** A script function that calls the Java callback with its receiver and arguments. */
    static BaseFunction function(V8 runtime, String name, JavaCallback callback, JavaVoidCallback voidCallback) {
        BaseFunction function = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                V8Object receiver = new V8Object(runtime, thisObj);
                V8Array parameters = new V8Array(runtime, cx.newArray(runtime.scope(), args));
                try {
                    if (voidCallback != null) {
                        voidCallback.invoke(receiver, parameters);
                        return org.mozilla.javascript.Undefined.instance;
                    }
                    return runtime.callbackResult(callback.invoke(receiver, parameters));
                } catch (RuntimeException e) {
                    // A Java failure becomes a script exception, catchable by the script.
                    throw new WrappedException(e);
                } finally {
                    receiver.close();
                    parameters.close();
                }
            }

            @Override
            public String getFunctionName() {
                return name;
            }
        };
        runtime.run(cx -> {
            function.setParentScope(runtime.scope());
            function.setPrototype(ScriptableObject.getFunctionPrototype(runtime.scope()));
            return null;
        });
        return function;
    }

    @Override
    public String toString() {
        if (isReleased() || v8.isReleased()) {
            return "[Object released]";
        }
        return v8.run(cx -> Context.toString(js));
    }

    static final Undefined UNDEFINED = new Undefined();

    /** The script value undefined. */
    public static class Undefined extends V8Object {

        Undefined() {
            super(null, org.mozilla.javascript.Undefined.instance);
        }

        @Override
        public boolean isUndefined() {
            return true;
        }

        @Override
        public V8Object twin() {
            return this;
        }

        @Override
        public void close() {
        }

        @Override
        public String toString() {
            return "undefined";
        }

        @Override
        public V8 getRuntime() {
            throw new UnsupportedOperationException();
        }

        /**
         * Only get and getRuntime refuse here. Other calls on undefined, such as add or getKeys,
         * reach the null runtime and fail with NullPointerException, where J2V8's Undefined throws
         * UnsupportedOperationException for them.
         */
        @Override
        public Object get(String key) {
            throw new UnsupportedOperationException();
        }
    }
}

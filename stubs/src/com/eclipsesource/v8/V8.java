// Stand-in for J2V8's com.eclipsesource.v8.V8, the script runtime. J2V8's natives are Android's
// and don't load on this JVM, so each runtime here is a Mozilla Rhino global scope (ES6,
// interpreted), owned like J2V8's by the thread that creates it.
package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;

/**
 * Closing this runtime only marks it released. J2V8 frees the native runtime and throws
 * IllegalStateException while handles made in it are still unreleased; here nothing is checked or
 * freed, and handles made in it keep working until each is closed.
 */
public class V8 extends V8Object {

    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            // Rhino's ES6 level covers less of the language than V8 does, so some scripts that
            // J2V8 runs may fail to parse or run here.
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setInterpretedMode(true);
            return cx;
        }
    };

    private final V8Locker locker = new V8Locker();
    private final Map<String, Object> data = new HashMap<>();
    private final List<ReferenceHandler> referenceHandlers = new ArrayList<>();

    interface Work<T> {
        T run(Context cx);
    }

    private V8(String globalAlias) {
        super();
        js = run(cx -> cx.initStandardObjects());
        if (globalAlias != null) {
            ScriptableObject.putProperty(scope(), globalAlias, scope());
        }
    }

    /** The temporary directory is where J2V8 unpacks its natives; Rhino needs none. */
    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        return new V8(globalAlias);
    }

    public V8Locker getLocker() {
        return locker;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void addReferenceHandler(ReferenceHandler handler) {
        referenceHandlers.add(0, handler);
    }

    public void removeReferenceHandler(ReferenceHandler handler) {
        referenceHandlers.remove(handler);
    }

    void handleCreated(V8Value value) {
        for (ReferenceHandler handler : new ArrayList<>(referenceHandlers)) {
            handler.v8HandleCreated(value);
        }
    }

    void handleDisposed(V8Value value) {
        for (ReferenceHandler handler : new ArrayList<>(referenceHandlers)) {
            handler.v8HandleDisposed(value);
        }
    }

    Scriptable scope() {
        return (Scriptable) js;
    }

    /** Runs work in this runtime's Rhino context on the locker thread; script errors come out as J2V8's. */
    <T> T run(Work<T> work) {
        locker.checkThread();
        Context cx = FACTORY.enterContext();
        try {
            return work.run(cx);
        } catch (RhinoException e) {
            Throwable cause = e instanceof WrappedException ? ((WrappedException) e).getWrappedException() : e;
            throw new V8ScriptExecutionException(
                    e.sourceName() + ":" + e.lineNumber() + ": " + e.details(), e.getScriptStackTrace(), cause);
        } finally {
            Context.exit();
        }
    }

    /** A new handle, or a Java value, for a Rhino value: int32 numbers come back as Integer. */
    Object toJava(Object value) {
        if (value == null) {
            return null;
        }
        if (value == Scriptable.NOT_FOUND || org.mozilla.javascript.Undefined.isUndefined(value)) {
            return V8Object.UNDEFINED;
        }
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == (int) d && !(d == 0 && 1 / d < 0)) {
                return (int) d;
            }
            return d;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Function) {
            return new V8Function(this, value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(this, value);
        }
        if (value instanceof Scriptable) {
            return new V8Object(this, value);
        }
        throw new V8RuntimeException("Unsupported script value: " + value.getClass());
    }

    /** The Rhino value for a Java value that J2V8 can pass to scripts. */
    Object toJs(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String || value instanceof Integer
                || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof V8Value) {
            V8Value handle = (V8Value) value;
            if (handle.isUndefined()) {
                return org.mozilla.javascript.Undefined.instance;
            }
            handle.checkReleased();
            if (handle.v8 != this) {
                throw new Error("Invalid target runtime");
            }
            return handle.js;
        }
        throw new IllegalArgumentException("Unsupported Object of type: " + value.getClass());
    }

    /** What a JavaCallback returns, for the script; a returned handle is released, as J2V8 does. */
    Object callbackResult(Object result) {
        if (result == null || result instanceof Integer || result instanceof Double || result instanceof Boolean
                || result instanceof String) {
            return result;
        }
        if (result instanceof Float) {
            return ((Float) result).doubleValue();
        }
        if (result instanceof V8Value) {
            if (((V8Value) result).isReleased()) {
                throw new V8RuntimeException("V8Value already released");
            }
            Object js = toJs(result);
            ((V8Value) result).close();
            return js;
        }
        throw new V8RuntimeException("Unknown return type: " + result.getClass());
    }

    private Object evaluate(String script, String scriptName, int lineNumber) {
        checkReleased();
        return run(cx -> cx.evaluateString(scope(), script, scriptName, lineNumber + 1, null));
    }

    public Object executeScript(String script, String scriptName, int lineNumber) {
        return toJava(evaluate(script, scriptName, lineNumber));
    }

    private <T> T typed(Object result, Class<T> type) {
        if (type.isInstance(result)) {
            return type.cast(result);
        }
        if (result instanceof Releasable) {
            ((Releasable) result).close();
        }
        throw new V8RuntimeException("The script's result is not of type " + type.getSimpleName());
    }

    public V8Array executeArrayScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), V8Array.class);
    }

    public boolean executeBooleanScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), Boolean.class);
    }

    public double executeDoubleScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), Number.class).doubleValue();
    }

    public int executeIntegerScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), Integer.class);
    }

    public V8Object executeObjectScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), V8Object.class);
    }

    public String executeStringScript(String script, String scriptName, int lineNumber) {
        return typed(executeScript(script, scriptName, lineNumber), String.class);
    }

    public void executeVoidScript(String script, String scriptName, int lineNumber) {
        evaluate(script, scriptName, lineNumber);
    }

    @Override
    public V8 twin() {
        return this;
    }
}

// Stand-in for J2V8's com.eclipsesource.v8.V8Function: a handle to a script function, here a
// Mozilla Rhino Function.
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    V8Function(V8 v8, Object js) {
        super(v8, js);
    }

    /** A script function that calls the Java callback. */
    public V8Function(V8 v8, JavaCallback callback) {
        this(v8, V8Object.function(v8, "", callback, null));
    }

    @Override
    public V8Function twin() {
        checkReleased();
        return (V8Function) v8.toJava(js);
    }

    /** A null receiver calls the function on the global object; null parameters pass none. */
    public Object call(V8Object receiver, V8Array parameters) {
        checkReleased();
        return v8.run(cx -> {
            Scriptable self = receiver == null || receiver.isUndefined() ? v8.scope() : receiver.object();
            Object[] args = parameters == null ? new Object[0] : cx.getElements((Scriptable) parameters.js);
            return v8.toJava(((Function) js).call(cx, v8.scope(), self, args));
        });
    }
}

// Stand-in for J2V8's com.eclipsesource.v8.V8Value: a handle to a script value, here a value of a
// Mozilla Rhino runtime.
package com.eclipsesource.v8;

public abstract class V8Value implements Releasable {

    protected V8 v8;
    Object js;
    private boolean released;

    /** For the runtime itself, which is its own owner. */
    V8Value() {
        this.v8 = (V8) this;
    }

    V8Value(V8 v8, Object js) {
        this.v8 = v8;
        this.js = js;
        if (v8 != null) {
            v8.handleCreated(this);
        }
    }

    public V8 getRuntime() {
        return v8;
    }

    public boolean isUndefined() {
        return false;
    }

    public boolean isReleased() {
        return released;
    }

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
    }

    public abstract V8Value twin();

    @Override
    public void close() {
        if (released) {
            return;
        }
        v8.getLocker().checkThread();
        released = true;
        if (v8 != this) {
            v8.handleDisposed(this);
        }
    }

    @Override
    public void release() {
        close();
    }

    /** Two handles are equal when they hold the same script value (===). */
    @Override
    public boolean equals(Object other) {
        return other instanceof V8Value && ((V8Value) other).js == js;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(js);
    }
}

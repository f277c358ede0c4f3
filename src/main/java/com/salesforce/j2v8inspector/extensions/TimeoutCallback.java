/*
 * Adapts a V8 JavaCallback to a TimeoutInterval. Kind 0 sends each call to invokeSetTimeout and
 * any other kind to invokeSetInterval, passing the receiver and parameters unchanged.
 */
package com.salesforce.j2v8inspector.extensions;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class TimeoutCallback implements JavaCallback {

    public final int kind;
    public final TimeoutInterval interval;

    public TimeoutCallback(TimeoutInterval interval, int kind) {
        this.kind = kind;
        this.interval = interval;
    }

    @Override
    public final Object invoke(V8Object receiver, V8Array parameters) {
        // The kind is fixed at construction, so an instance always serves the same timer function.
        switch(kind) {
            case 0:
                return TimeoutInterval.invokeSetTimeout(interval, receiver, parameters);
            default:
                return TimeoutInterval.invokeSetInterval(interval, receiver, parameters);
        }
    }
}

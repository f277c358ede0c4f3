/*
 * A Runnable that carries out one deferred timer step. Kind 0 calls TimeoutInterval.runTimeout and
 * any other kind calls runInterval. Both receive the function, its argument array, the timer id
 * and the delay captured at construction.
 */
package com.salesforce.j2v8inspector.extensions;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;

public final class TimeoutTask implements Runnable {

    public final int kind;
    public final V8Function function;
    public final TimeoutInterval interval;
    public final V8Array array;
    public final int timerId;
    public final long delay;

    public TimeoutTask(V8Function function, TimeoutInterval interval, V8Array array, int timerId, long delay, int kind) {
        this.kind = kind;
        this.function = function;
        this.interval = interval;
        this.array = array;
        this.timerId = timerId;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Every field is final, so running the task again repeats the same call. The delay is only
        // passed on and is never waited on here.
        switch (kind) {
            case 0:
                TimeoutInterval.runTimeout(function, interval, array, timerId, delay);
                break;
            default:
                TimeoutInterval.runInterval(function, interval, array, timerId, delay);
                break;
        }
    }
}

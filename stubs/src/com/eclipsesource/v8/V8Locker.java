// Stand-in for J2V8's com.eclipsesource.v8.V8Locker: a runtime belongs to the thread that made it.
package com.eclipsesource.v8;

public class V8Locker {

    private final Thread thread = Thread.currentThread();

    public Thread getThread() {
        return thread;
    }

    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new Error("Invalid V8 thread access: current thread is " + Thread.currentThread()
                    + " while the locker has thread " + thread);
        }
    }
}

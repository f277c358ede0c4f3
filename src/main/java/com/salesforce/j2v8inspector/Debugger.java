package com.salesforce.j2v8inspector;

/**
 * The inspector's Debugger domain for one runtime: it hands protocol messages to the runtime's
 * messenger. Debugging is off in the app (V8Debugger), so nothing creates one.
 */
public final class Debugger {

    public final V8Messenger messenger;

    public Debugger(V8Messenger messenger) {
        this.messenger = messenger;
    }
}

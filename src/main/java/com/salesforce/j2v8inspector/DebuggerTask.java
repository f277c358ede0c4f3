package com.salesforce.j2v8inspector;

import org.json.JSONObject;

// Deferred call: kind 0 passes a String to the Debugger disconnect handler,
// any other kind passes a JSONObject to the V8Messenger.
public final class DebuggerTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DebuggerTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The kind chooses the casts as well as the call, so a target or payload of the wrong type
        // fails with ClassCastException only when run.
        switch (kind) {
            case 0:
                Debugger$onDisconnect$1.a((Debugger) target, (String) payload);
                break;
            // Every kind other than 0 lands here.
            default:
                V8Messenger.dispatchMessage((V8Messenger) target, (JSONObject) payload);
                break;
        }
    }
}

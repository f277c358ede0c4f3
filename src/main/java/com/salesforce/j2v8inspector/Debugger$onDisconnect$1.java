package com.salesforce.j2v8inspector;

import org.json.JSONObject;

/** The Debugger's disconnect step: the protocol method it is handed goes to the runtime's messenger. */
public final class Debugger$onDisconnect$1 {

    public static void a(Debugger debugger, String method) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        V8Messenger.dispatchMessage(debugger.messenger, message);
    }
}

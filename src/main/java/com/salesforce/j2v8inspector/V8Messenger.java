package com.salesforce.j2v8inspector;

import com.salesforce.j2v8inspector.model.CdpMethod;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * The messenger between the DevTools inspector and a runtime's debugger. No inspector is served on
 * this JVM (V8Debugger), so a message goes to the protocol listener that the runtime registered
 * (StethoHelper) when its method is one that the app handles.
 */
public final class V8Messenger {

    public static void dispatchMessage(V8Messenger messenger, JSONObject message) {
        String method = message.optString("method");
        Function1<CdpMethod, ?> listener = StethoHelper.INSTANCE.getCdpListener();
        for (CdpMethod.Console known : CdpMethod.Console.values()) {
            if (listener != null && method.equals("Console." + known.name())) {
                listener.invoke(known);
            }
        }
    }
}

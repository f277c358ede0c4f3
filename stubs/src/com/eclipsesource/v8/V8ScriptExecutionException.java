// Stand-in for J2V8's com.eclipsesource.v8.V8ScriptExecutionException: a script error that
// escaped to Java, made from Rhino's error.
package com.eclipsesource.v8;

public class V8ScriptExecutionException extends V8RuntimeException {

    private final String jsStackTrace;

    public V8ScriptExecutionException(String message, String jsStackTrace, Throwable cause) {
        super(message, cause);
        this.jsStackTrace = jsStackTrace;
    }

    public String getJSStackTrace() {
        return jsStackTrace;
    }
}

// Stand-in for J2V8's com.eclipsesource.v8.V8RuntimeException.
package com.eclipsesource.v8;

public class V8RuntimeException extends RuntimeException {

    public V8RuntimeException(String message) {
        super(message);
    }

    public V8RuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

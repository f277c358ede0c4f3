// Stand-in for J2V8's com.eclipsesource.v8.ReferenceHandler: told of every handle a runtime
// creates and releases.
package com.eclipsesource.v8;

public interface ReferenceHandler {

    void v8HandleCreated(V8Value object);

    void v8HandleDisposed(V8Value object);
}

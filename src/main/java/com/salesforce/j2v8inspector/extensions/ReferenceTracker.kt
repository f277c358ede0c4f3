package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.ReferenceHandler
import com.eclipsesource.v8.V8Value

/**
 * Keeps the runtime's live handles, so that a debugging session can see what was never released.
 */
class ReferenceTracker : ReferenceHandler {

    val liveHandles = mutableListOf<V8Value>()

    override fun v8HandleCreated(v8Value: V8Value) {
        liveHandles.add(v8Value)
    }

    override fun v8HandleDisposed(v8Value: V8Value) {
        liveHandles.indexOfFirst { it === v8Value }.takeIf { it >= 0 }?.let { liveHandles.removeAt(it) }
    }
}

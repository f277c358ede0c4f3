/*
 * Mirrors J2V8 handle creation and disposal into the registry's trackedValues, ignoring both
 * events once the registry is released or closed. Disposal removes only the first entry that is
 * identical to the handle.
 */
package app.bridge2

import com.eclipsesource.v8.ReferenceHandler
import com.eclipsesource.v8.V8Value
import app.runtime.HandleRegistry

class V8ReferenceTracker(@JvmField val state: HandleRegistry) : ReferenceHandler {
  override fun v8HandleCreated(v8Value: V8Value) {
    if (state.released || state.closed) return
    state.trackedValues.add(v8Value)
  }

  override fun v8HandleDisposed(v8Value: V8Value) {
    if (state.released || state.closed) return
    // Drop the first entry that is this very handle
    val iter = state.trackedValues.iterator()
    while (iter.hasNext()) {
      val v = iter.next()
      // The match is by identity, not by equals.
      if (v === v8Value) {
        iter.remove()
        return
      }
    }
  }

}

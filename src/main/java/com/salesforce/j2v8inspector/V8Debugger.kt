package com.salesforce.j2v8inspector

import android.util.Log
import com.eclipsesource.v8.V8

/**
 * Would attach a runtime to the DevTools inspector, which this JVM doesn't serve: debugging stays
 * off and the runtime runs as it is.
 */
object V8Debugger {

    fun setupV8Debugger(v8: V8) {
        Log.w("V8Debugger", "No inspector on this platform; the runtime runs without a debugger")
    }
}

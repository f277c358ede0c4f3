/*
 * Calls the function with the given receiver and arguments inside doWithResultAndReport on the
 * function's own runtime.
 */
package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object

fun V8Function.callSafe(receiver: V8Object, params: V8Array): Any? = doWithResultAndReport(runtime) {
    call(receiver, params)
}

package com.salesforce.j2v8inspector.extensions

/**
 * A place in a script, as the inspector protocol gives it.
 */
data class JsLocation(val scriptId: String, val lineNumber: Int, val columnNumber: Int)

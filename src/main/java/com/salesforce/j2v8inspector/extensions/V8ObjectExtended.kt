package com.salesforce.j2v8inspector.extensions

import com.eclipsesource.v8.V8Object

/**
 * The object's JSON text, as the script's JSON.stringify gives it.
 */
fun V8Object.toJsonString(): String =
    (runtime.get("JSON") as V8Object).use { it.executeJSFunction("stringify", this) as String }

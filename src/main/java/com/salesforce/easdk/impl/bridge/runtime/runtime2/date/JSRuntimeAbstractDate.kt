/*
 * Wraps a script date value: its localized text and hash are each fetched once and cached, and
 * equality is delegated to the script's isEqual.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.JsValue

abstract class JSRuntimeAbstractDate(val jsValue: JsValue) {

    val toLocalizedString: String by lazy {
        jsValue.callMethod("toLocalizedString").asString()
    }

    val hash: String by lazy {
        jsValue.callMethod("getHash").asString()
    }

    open fun isEqual(otherDate: JSRuntimeAbstractDate): Boolean {
        return jsValue.callMethod("isEqual", otherDate.jsValue.raw).isTrue
    }
}

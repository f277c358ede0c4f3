/*
 * Wraps a script date range the same way: localized text and hash are read once through toString
 * and cached, and equality is decided by the script's isEqual.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.JsValue

abstract class JSRuntimeAbstractDateRange(val jsValue: JsValue) {

    open val toLocalizedString: String by lazy {
        jsValue.callMethod("toLocalizedString").toString()
    }

    val hash: String by lazy {
        jsValue.callMethod("getHash").toString()
    }

    fun isEqual(otherDateRange: JSRuntimeAbstractDateRange): Boolean {
        return jsValue.callMethod("isEqual", otherDateRange.jsValue.raw).isTrue
    }
}

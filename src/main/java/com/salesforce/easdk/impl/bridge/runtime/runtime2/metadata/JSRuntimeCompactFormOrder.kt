/*
 * Wraps a script-side ordering entry and exposes its json, column name and ascending flag through
 * lazy delegates, so each field is read from the object only on first access and then cached.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import app.scripting.JsValue

class JSRuntimeCompactFormOrder(private val jsValue: JsValue) {

    private val jsonDelegate = lazy { readJson(this) }
    val json by jsonDelegate

    private val columnNameDelegate = lazy { readColumnName(this) }
    val columnName by columnNameDelegate

    private val isAscendingDelegate = lazy { readAscending(this) }
    val isAscending by isAscendingDelegate

    companion object {

        private fun readJson(order: JSRuntimeCompactFormOrder) =
            order.jsValue.get("json")

        private fun readColumnName(order: JSRuntimeCompactFormOrder) =
            order.jsValue.get("columnName").asString()

        /**
         * Reads the ascending entry through isTrue, so the flag comes back as a Kotlin Boolean.
         */
        private fun readAscending(order: JSRuntimeCompactFormOrder) =
            order.jsValue.get("ascending").isTrue

    }
}

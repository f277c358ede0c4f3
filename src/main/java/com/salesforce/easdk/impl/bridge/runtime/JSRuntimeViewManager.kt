/*
 * Holds the current view id and a query id counter, both read by JS; every read of the counter
 * hands out the next number, and reset restarts both.
 */
package com.salesforce.easdk.impl.bridge.runtime

import app.scripting.JsProperty

object JSRuntimeViewManager {
    private const val defaultViewId: String = "<MISSING>"

    @get:JsProperty(propName = "currentViewId")
    @Volatile
    var currentViewId: String = defaultViewId

    /**
     * Automatically increasing view query id.
     * type Int
     */
    @get:JsProperty(propName = "currentViewQueryId")
    @Volatile
    var currentViewQueryId: Int = 0
        /**
         * Post-increment means reads after a reset return 0, 1, 2 in turn; the lock keeps two
         * readers from getting the same id.
         */
        @Synchronized get() = field++
        @Synchronized set

    fun reset(viewId: String = defaultViewId) {
        this.currentViewId = viewId
        this.currentViewQueryId = 0
    }
}

/*
 * Wraps a JS dashboard runtime value and forwards each call to it by method name.
 * getFilterConnector and getLastResult close the intermediate manager or lens handle through use
 * once they have read from it. The other methods return the JsValue from JS to the caller as it
 * is.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import app.scripting.JsValue

/**
 * 该类用于java层使用js层Dashboard的方法
 */
class JSRuntimeDashboardRuntime(val jsValue: JsValue) {

    fun getFilterConnector() =
            jsValue.callMethod("getGlobalFilterManager").use { manager -> manager.callMethod("createFilterConnector") }

    fun getLastResult(lensId: String) =
            getLens(lensId).use { lens -> JSRuntimeResultMessage(lens.callMethod("getLastResult")) }

    fun getSubscriber(widgetId: String) = jsValue.callMethod("getSubscriber", widgetId)

    fun addSubscriber(subscriber: JsValue) = jsValue.callMethod("addSubscriber", subscriber)

    fun removeSubscriber(subscriberId: String) = jsValue.callMethod("removeSubscriber", subscriberId)

    fun getLens(lensId: String) = jsValue.callMethod("getLens", lensId)
}

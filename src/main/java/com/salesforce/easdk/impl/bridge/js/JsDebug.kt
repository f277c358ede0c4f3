/*
 * Exposes two debug flags, each true only in a debuggable SDK build when the fixed option selects
 * that target.
 */
package com.salesforce.easdk.impl.bridge.js

import sdk.bootstrap.AnalyticsSdk

object JsDebug {
    private val option = JsDebugOption.NONE

    val debugRuntime: Boolean
        get() = AnalyticsSdk.isDebuggable && option == JsDebugOption.JSRuntime

    val debugEclairNG: Boolean
        get() = AnalyticsSdk.isDebuggable && option == JsDebugOption.EclairNG
}

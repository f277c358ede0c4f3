package com.salesforce.easdk.impl.bridge.js

/**
 * Which script runtime is opened to the debugger: none, the dashboard runtime or the chart
 * runtime.
 */
enum class JsDebugOption {
    NONE,
    JSRuntime,
    EclairNG
}

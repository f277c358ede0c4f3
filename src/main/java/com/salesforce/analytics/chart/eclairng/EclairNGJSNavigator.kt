/*
 * Exposes a fixed user agent to scripts as the `userAgent` property.
 */
package com.salesforce.analytics.chart.eclairng

import app.scripting.JsProperty

object EclairNGJSNavigator {
    @Volatile
    @get:JsProperty(propName = "userAgent")
    var userAgent: String = "nativeMobile"
}

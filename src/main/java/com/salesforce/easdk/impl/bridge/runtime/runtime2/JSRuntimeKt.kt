/*
 * Reads the bundled JS scripts and source map from resources as text. getRuntimeScript picks the
 * debug export build whenever JsDebug.debugRuntime is set.
 */
@file:JvmName("JSRuntimeKt")

package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.salesforce.easdk.impl.bridge.js.JsDebug
import app.scripting.JsValueWrapper as ResourceReader

internal fun getMobileScript() = ResourceReader.readResourceText("files/mobile.runtime.js")

internal fun getRuntimeScript() =
        if (JsDebug.debugRuntime) ResourceReader.readResourceText("files/mobile.export.debug.js")
        else ResourceReader.readResourceText("files/mobile.export.js")

internal fun getSourceMap() = ResourceReader.readResourceText("files/mobile.export.js.map")

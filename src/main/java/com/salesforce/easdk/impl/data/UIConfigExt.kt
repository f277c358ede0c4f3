package com.salesforce.easdk.impl.data

import app.bridge2.JsValueConverter
import app.scripting.JsonMapper
import app.scripting.V8Runtime
import com.eclipsesource.v8.V8Object
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The UI config as a script object of [runtime], built from its JSON form on the runtime's thread.
 * The caller closes it.
 */
fun UIConfig.convertToV8Object(runtime: V8Runtime): V8Object =
    JsValueConverter.primary.toV8Object(runtime.v8, JsonMapper.mapper.valueToTree<ObjectNode>(this))

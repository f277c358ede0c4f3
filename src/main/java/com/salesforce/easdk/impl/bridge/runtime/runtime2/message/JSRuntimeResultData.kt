/*
 * Holds the runtime's data value and derives its records once, first as a DataTable and then as a
 * Jackson array node converted from it.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import app.bridge.value.DataTable
import app.scripting.JsValue
import com.fasterxml.jackson.databind.node.ArrayNode

class JSRuntimeResultData(val jsValue: JsValue) {
    val records: DataTable by lazy { jsValue.asJsList() }

    val recordsAsNode: ArrayNode by lazy { records.asJsonNode() as ArrayNode }

    val isEmpty: Boolean by lazy { jsValue.isEmpty() }
}

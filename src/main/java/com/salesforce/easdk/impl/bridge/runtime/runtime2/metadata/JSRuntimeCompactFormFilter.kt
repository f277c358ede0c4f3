/*
 * Wraps a script-side filter object and exposes its json, column name, values, operator code and
 * field name as Kotlin properties. Each property is backed by a lazy delegate that calls a private
 * companion reader on first access. The underlying object is therefore queried at most once per
 * property, and a property that is never read is never fetched.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import app.bridge.value.DataTable
import app.scripting.JsValue

class JSRuntimeCompactFormFilter(private val jsValue: JsValue) {

    private val jsonDelegate = lazy { readJson(this) }
    val json by jsonDelegate

    private val columnNameDelegate = lazy { readColumnName(this) }
    val columnName by columnNameDelegate

    private val valuesDelegate = lazy { readValues(this) }
    val values by valuesDelegate

    private val operatorDelegate = lazy { readOperator(this) }
    val operator by operatorDelegate

    private val fieldNameDelegate = lazy { readFieldName(this) }
    val fieldName by fieldNameDelegate

    companion object {

        @Suppress("UNCHECKED_CAST")
        private fun readValues(filter: JSRuntimeCompactFormFilter) =
            filter.jsValue.get("value")
                .asList() as List<Any>

        /**
         * Reads the nested operator.code, so the operator field must be an object that carries a
         * code string.
         */
        private fun readOperator(filter: JSRuntimeCompactFormFilter) =
            filter.jsValue.get("operator")
                .get("code")
                .asString()

        private fun readJson(filter: JSRuntimeCompactFormFilter) =
            filter.jsValue.get("json")

        // The column name is either a list (for array values) or a single string.
        private fun readColumnName(filter: JSRuntimeCompactFormFilter): Any =
            filter.jsValue.get("columnName")
                .let { if (it.node is DataTable) it.asList() else it.asString() }

        private fun readFieldName(filter: JSRuntimeCompactFormFilter) =
            filter.jsValue.get("fieldName")
                .asString()

    }
}

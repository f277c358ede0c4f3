/*
 * Builds a script-side compact form query from query json and exposes its orders, row limit and
 * per-source filters as Kotlin wrappers. create puts the json into the root context under a
 * temporary key, evaluates a constructor expression against it, and then removes the key. Orders
 * and limit are read once through lazy delegates. sourceFilters walks the cached data source names
 * and asks the script object for each source's filters. Raw V8 objects in returned arrays are
 * wrapped against the root context before they become filter or order wrappers.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import com.eclipsesource.v8.V8Object
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import app.scripting.JsValue
import app.scripting.JsValueWrapper

class JSRuntimeCompactFormQuery private constructor(private val jsValue: JsValue) {

    private val sourceNamesDelegate = lazy { readSourceNames(this) }
    private val sourceNames by sourceNamesDelegate

    private val ordersDelegate = lazy { readOrders(this) }
    val orders by ordersDelegate

    private val limitDelegate = lazy { readLimit(this) }
    val limit by limitDelegate

    /**
     * This is not cached: each read makes one script call per source name and returns a new list,
     * with the filters concatenated in source-name order.
     */
    val sourceFilters: List<JSRuntimeCompactFormFilter>
        get() = mutableListOf<JSRuntimeCompactFormFilter>().apply {
            sourceNames.forEach { name ->
                val array = jsValue.callMethod(
                    "getSourceFiltersBySourceName",
                    name
                ).get("filters")

                addAll(array.toObjectList()
                    .asSequence()
                    .map(Companion::wrapV8Object)
                    .map(Companion::toFilter)
                    .toList())
            }
        }

    companion object {

        @JvmStatic
        fun create(queryJson: JsValue): JSRuntimeCompactFormQuery {
            val ctx = JSRuntime.getRootContext()
            ctx.setProperties("json" to queryJson)

            val obj = ctx.getObject(
                "new window.MobileExport.CompactFormQuery(json)")
            val instance =
                JSRuntimeCompactFormQuery(obj)
            ctx.removeKeys("json")
            return instance
        }

        fun wrapV8Object(v8Obj: V8Object) =
            JsValueWrapper.wrap(JSRuntime.getRootContext(), v8Obj)

        /** A filter arrives as a raw V8 object too and is wrapped the same way. */
        fun wrapFilterObject(v8Obj: V8Object) = wrapV8Object(v8Obj)

        fun toFilter(jsFilterValue: JsValue) =
            JSRuntimeCompactFormFilter(jsFilterValue)

        /**
         * Any limit whose raw value is not a Number yields null instead of being converted.
         */
        private fun readLimit(query: JSRuntimeCompactFormQuery) =
            query.jsValue.get("limit").takeIf { it.raw is Number }?.asInt()

        @Suppress("UNCHECKED_CAST")
        private fun readSourceNames(query: JSRuntimeCompactFormQuery) =
            query.jsValue.callMethod("getDataSourceNames")
                .asList() as List<String>

        fun toOrder(jsOrderValue: JsValue) =
            JSRuntimeCompactFormOrder(jsOrderValue)

        private fun readOrders(query: JSRuntimeCompactFormQuery) =
            query.jsValue.get("orders")
                .toObjectList()
                .asSequence()
                .map(Companion::wrapV8Object)
                .map(Companion::toOrder)
                .toList()
    }
}

/*
 * Returns a result from a branch picked by the id set at construction, so one class can serve as
 * many small single-argument functions. Each branch first casts the argument to the type it
 * expects, so a mismatched or null argument fails at that cast. The branches wrap and read JS date
 * objects, parse strings, run database calls on a connection, build flow-parameter mappings from
 * JSON, return fixed grid spans and test sets and map entries.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import com.eclipsesource.v8.V8Object
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.data.DashboardUtil
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.toFiscalCodePair
import com.salesforce.easdk.impl.network.model.FlowVariableJson
import com.salesforce.easdk.impl.room.CollectionDao_Impl
import com.salesforce.easdk.impl.room.HomeListDao_Impl
import com.salesforce.easdk.impl.room.UserDao_Impl
import config.DelayConfig
import androidx.sqlite.SQLiteConnection as QueryCursor
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as ItemScope
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import app.selection.DynamicFlowParameterMapping
import app.selection.SelectionTarget
import app.selection.StaticFlowParameterMapping

// A single function object that runs one of several small functions, chosen by id.
class FunctionDispatcher(@JvmField val id: Int) : Function1<Any?, Any?> {
    /**
     * Branches 14 and 27 cast to generic types whose element types go unchecked at runtime, so a
     * wrong element type fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any id not listed, including negatives or ids above 28, falls to the final branch and
        // must receive a map entry.
        return when (id) {
            // 0 to 5: the steps of DateRuntimeHelper's category lists and of a category's presets,
            // each element wrapped against the root context, then read as a category or a preset.
            0 -> JsValueWrapper.wrap(JSRuntime.getRootContext(), o as V8Object)
            1 -> JSRuntimeDateRangePresetCategory(o as JsValue)
            2 -> JsValueWrapper.wrap(JSRuntime.getRootContext(), o as V8Object)
            3 -> JSRuntimeDateRangePresetCategory(o as JsValue)
            4 -> JsValueWrapper.wrap(JSRuntime.getRootContext(), o as V8Object)
            5 -> JSRuntimeDateRangePreset(o as JsValue)
            6 -> DashboardUtil.fromString(o as String)
            7 -> toFiscalCodePair(o as String)
            // Ids 8 to 12 pass the connection to database helpers and return whatever those
            // return.
            8 -> CollectionDao_Impl.queryCollections(o as QueryCursor)
            9 -> HomeListDao_Impl.queryHomeList(o as QueryCursor)
            10 -> HomeListDao_Impl.deleteHomeList(o as QueryCursor)
            11 -> HomeListDao_Impl.clearHomeList(o as QueryCursor)
            12 -> UserDao_Impl.queryUsers(o as QueryCursor)
            // Ids 13 and 17 both return true for a set with at least one element.
            13 -> (o as Set<*>).isNotEmpty()
            14 -> {
                val entry = (o as Map.Entry<String?, JsonNode>?)!!
                val key = entry.key
                val value = entry.value
                // A missing type field reads as empty text, so it returns null, as does any type
                // other than dynamic or static.
                val type = value.path("type").asText()
                var mapping: Any? = null
                if (type == "dynamic") {
                    val data = value.path("data")
                    key!!
                    val sourceId = data.path("sourceId").asText()
                    val field = data.path("field").asText()
                    val sourceType = data.path("sourceType").asText()
                    val target = if (sourceType == "result") {
                        SelectionTarget.Result
                    } else if (sourceType == "selection") {
                        SelectionTarget.Selection
                    } else {
                        null
                    }
                    // All three parts are required: for example, sourceId ds1 with an empty field
                    // gives no mapping, and the branch returns null.
                    if (sourceId!!.length != 0 && field!!.length != 0 && target != null) {
                        mapping = DynamicFlowParameterMapping(key, sourceId, field, target)
                    }
                } else if (type == "static") {
                    // A static mapping keeps data as plain text, and its key must be non-null or
                    // this throws.
                    mapping = StaticFlowParameterMapping(key!!, value.path("data").asText())
                }
                mapping
            }
            15 -> {
                o as String
                val items: List<*> = DelayConfig.items
                // Any string argument yields the fixed value 200L.
                200L
            }
            16 -> {
                // True for non-empty text; a null argument throws at the !!.
                val text = o as String?
                text!!.length > 0
            }
            17 -> (o as Set<*>).isNotEmpty()
            18 -> {
                o as String
                false
            }
            19 -> {
                // Ids 19 to 22 only check the argument's type and return Unit.
                o as CollectionItem
                Unit
            }
            20 -> {
                o as String
                Unit
            }
            21 -> {
                o as String
                Unit
            }
            22 -> {
                o as String
                Unit
            }
            23 -> {
                o as ItemScope
                // Ids 23 to 26 give each item a span of 2, whatever the scope.
                GridItemSpan(2)
            }
            24 -> {
                o as ItemScope
                GridItemSpan(2)
            }
            25 -> {
                o as ItemScope
                GridItemSpan(2)
            }
            26 -> {
                o as ItemScope
                GridItemSpan(2)
            }
            27 -> {
                // A collection variable parses every value under the variable's name; otherwise
                // only the first is parsed, so an empty list throws NoSuchElementException.
                val (flowVariable, values) = o as Pair<FlowVariableJson, List<Any?>>
                val (name, type, isCollection) = flowVariable
                val value: Any? = when (isCollection) {
                    true -> values.map { type.parse(it, name) }
                    false -> type.parse(values.first(), name)
                }
                name to value
            }
            // Checks the key prefix here; the final branch reads the entry value as an int, giving
            // 0 when it cannot convert.
            28 -> ((o as Map.Entry<*, *>).key as String).startsWith("grouping_")
            else -> ((o as Map.Entry<*, *>).value as JsonNode).asInt(0)
        }
    }
}

/*
 * Turns Jackson JSON trees into V8 arrays and objects, and sorts arbitrary values into
 * ChartConfig2 and DataTable wrappers. Each toV8 entry point creates a Hashtable keyed by node
 * identity. arrayToV8 and objectToV8 register each new handle there before recursing through
 * pushJsonValue and addJsonValue, so a container reached twice reuses one handle. The entry point
 * then returns a twin of the root and closes every registered handle, so the caller owns only the
 * twin. The companion's toJsList and toJsMap choose a wrapper by runtime type and fall back to
 * empty values.
 */
package app.bridge2

import app.scripting.V8Runtime

import app.bridge.value.ArrayNodeValue
import app.bridge.value.ChartConfig2
import app.bridge.value.DataTable
import app.bridge.value.EmptyArrayValue
import app.bridge.value.EmptyObjectValue
import app.bridge.value.ListValue
import app.bridge.value.MapValue
import app.bridge.value.ObjectNodeValue
import app.bridge.value.StreamValue
import app.bridge.value.StringJSObject
import app.bridge.value.StringValue
import app.bridge.value.V8ArrayJS
import app.bridge.value.V8ObjectJS

import android.support.v4.media.session.a_2
import androidx.fragment.app.u_2

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.BigIntegerNode
import com.fasterxml.jackson.databind.node.BooleanNode
import com.fasterxml.jackson.databind.node.DecimalNode
import com.fasterxml.jackson.databind.node.DoubleNode
import com.fasterxml.jackson.databind.node.FloatNode
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.LongNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.ShortNode
import com.fasterxml.jackson.databind.node.TextNode

import java.io.InputStream
import java.util.Hashtable

class JsValueConverter {
    /**
     * Appends one node to a V8 array. Null and missing nodes become undefined, and IntNode stays
     * an int. Every other NumericNode is pushed as a double, so a LongNode of 5 arrives as 5.0.
     */
    fun pushJsonValue(
        context: V8,
        list: V8Array,
        value: JsonNode,
        unvisited: Hashtable<NodeKey, Any>
    ) {
        if (value is MissingNode || value is NullNode) {
            list.pushUndefined()
        } else if (value is IntNode) {
            list.push(value.intValue())
        } else if (value is NumericNode) {
            list.push(value.doubleValue())
        } else if (value is TextNode) {
            list.push(value.textValue())
        } else if (value is BooleanNode) {
            list.push(value.booleanValue())
        } else if (value is ObjectNode) {
            list.push(objectToV8(context, value, unvisited))
        } else if (value is ArrayNode) {
            list.push(arrayToV8(context, value, unvisited))
        } else {
            // Any other node kind ends the conversion. arrayToV8 and objectToV8 catch this
            // IllegalStateException to close their half-built handle.
            throw IllegalStateException(u_2.m("Unsupported Object of type: ", value.javaClass))
        }
    }

    /**
     * Keyed counterpart of pushJsonValue for object properties. Here the non-int numeric
     * subclasses are named one by one and stored as doubles.
     */
    fun addJsonValue(
        context: V8,
        list: V8Object,
        key: String,
        value: JsonNode,
        unvisited: Hashtable<NodeKey, Any>
    ) {
        if (value is MissingNode || value is NullNode) {
            list.addUndefined(key)
        } else if (value is IntNode) {
            list.add(key, value.intValue())
        } else if (value is DoubleNode || value is FloatNode || value is LongNode || value is BigIntegerNode || value is DecimalNode || value is ShortNode) {
            list.add(key, (value as NumericNode).doubleValue())
        } else if (value is TextNode) {
            list.add(key, value.textValue())
        } else if (value is BooleanNode) {
            list.add(key, value.booleanValue())
        } else if (value is ObjectNode) {
            list.add(key, objectToV8(context, value, unvisited))
        } else if (value is ArrayNode) {
            list.add(key, arrayToV8(context, value, unvisited))
        } else {
            throw IllegalStateException(u_2.m("Unsupported Object of type: ", value.javaClass))
        }
    }

    /**
     * The identity table is fresh for each call, so shared nodes are reused only within one
     * conversion.
     */
    fun toV8Array(context: V8, value: ArrayNode): V8Array {
        val unvisited = Hashtable<NodeKey, Any>()
        return try {
            // twin() makes a second handle to the same JS array. Closing the registered original
            // in finally therefore leaves the returned handle usable.
            arrayToV8(context, value, unvisited).twin()
        } finally {
            // Release every intermediate handle; the caller owns only the twin
            for (obj in unvisited.values) {
                (obj as V8Value).close()
            }
        }
    }

    /**
     * Returns the identical node's registered handle if there is one, so a node reached again
     * while it is still being filled does not recurse forever.
     */
    fun arrayToV8(
        context: V8,
        value: ArrayNode,
        unvisited: Hashtable<NodeKey, Any>
    ): V8Array {
        // A node seen before maps to the handle already created for it
        if (unvisited.containsKey(NodeKey(value))) {
            return unvisited[NodeKey(value)] as V8Array
        }

        val result = V8Array(context)
        // Registering before the children are converted is what lets a nested reference to this
        // same node find the handle.
        unvisited[NodeKey(value)] = result
        try {
            for (element in value.elements()) {
                pushJsonValue(context, result, element, unvisited)
            }
            return result
        } catch (ex: IllegalStateException) {
            // Closes the partly filled array before rethrowing, so the error reaches the entry
            // point's caller.
            result.close()
            throw ex
        }
    }

    /**
     * Object counterpart of toV8Array, with the same per-call table and twin-then-close ownership
     * rule.
     */
    fun toV8Object(context: V8, value: ObjectNode): V8Object {
        val unvisited = Hashtable<NodeKey, Any>()
        return try {
            objectToV8(context, value, unvisited).twin()
        } finally {
            // Release every intermediate handle; the caller owns only the twin
            for (obj in unvisited.values) {
                (obj as V8Value).close()
            }
        }
    }

    fun objectToV8(
        context: V8,
        value: ObjectNode,
        unvisited: Hashtable<NodeKey, Any>
    ): V8Object {
        // A node seen before maps to the handle already created for it
        if (unvisited.containsKey(NodeKey(value))) {
            return unvisited[NodeKey(value)] as V8Object
        }

        val result = V8Object(context)
        unvisited[NodeKey(value)] = result
        try {
            val iterator: Iterator<String> = value.fieldNames()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Keys come from fieldNames, and path() never returns null, so addJsonValue always
                // gets a node. A JSON null arrives as NullNode and becomes undefined.
                val item = value.path(key)
                addJsonValue(context, result, key, item, unvisited)
            }
            return result
        } catch (ex: IllegalStateException) {
            result.close()
            throw ex
        }
    }

    /**
     * The converter has no fields, so both shared instances behave the same. The per-call table
     * keeps separate conversions apart.
     */
    companion object {
        @JvmField
        val primary = JsValueConverter()

        @JvmField
        val secondary = JsValueConverter()

        /** The forms callers use by what they hand in: JSON text, a Jackson tree or a map. */
        @JvmStatic
        fun fromJson(context: V8Runtime, json: String): ChartConfig2 = toJsMap(context, json)

        @JvmStatic
        fun fromJsonNode(context: V8Runtime, node: JsonNode): ChartConfig2 = toJsMap(context, node)

        @JvmStatic
        fun map2JsValueMap(context: V8Runtime, map: Map<*, *>?): ChartConfig2 = toJsMap(context, map)

        @JvmStatic
        fun list2JsValueList(context: V8Runtime, list: List<*>?): DataTable = toJsList(context, list)

        /**
         * An existing DataTable is returned unchanged. Lists, Jackson arrays and V8 arrays get
         * wrappers, and text with characters becomes a StringValue. Empty text, null and any other
         * type yield EmptyArrayValue; for example "a" gives a StringValue and 42 gives
         * EmptyArrayValue.
         */
        @JvmStatic
        fun toJsList(context: V8Runtime, value: Any?): DataTable {
            if (value is DataTable) return value ?: EmptyArrayValue
            if (value is List<*>) {
                return ListValue(context, value as List<Any?>)
            }
            if (value is ArrayNode) {
                return ArrayNodeValue(value, context)
            }
            if (value is V8Array) {
                return V8ArrayJS(value, context)
            }
            if (value is String) {
                return if (value.isNotEmpty()) {
                    StringValue(context, value)
                } else {
                    EmptyArrayValue
                }
            }
            return EmptyArrayValue
        }

        @JvmStatic
        fun toJsMap(context: V8Runtime, value: Any?): ChartConfig2 {
            // The checks run in order, so a value that is both a ChartConfig2 and a Map is
            // returned as is rather than rewrapped.
            if (value is ChartConfig2) return value
            if (value is Map<*, *>) {
                return MapValue(value as Map<String, Any?>, context)
            }

            if (value is ObjectNode) {
                return ObjectNodeValue(value, context)
            }
            if (value is V8Object) {
                return V8ObjectJS(value, context)
            }

            if (value is String) {
                return if (value.isNotEmpty()) {
                    StringJSObject(context, value)
                } else {
                    EmptyObjectValue
                }
            }
            // An InputStream is handed to StreamValue as is; nothing here reads or closes it.
            if (value is InputStream) {
                return StreamValue(value, context)
            }

            // Unlike toJsList, an unmatched type, including null, is first passed to a_2.x with
            // "mapFrom" and a message such as "Invalid type: null". It then falls back to
            // EmptyObjectValue.
            a_2.x(
                primary,
                "mapFrom",
                "Invalid type: $value",
                null
            )
            return EmptyObjectValue
        }
    }
}

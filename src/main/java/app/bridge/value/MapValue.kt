/*
 * Wraps a Kotlin Map as a map-kind value: the map is the standard form, ValueConverter stringifies
 * it, and the base class builds the V8 object from it; asking for a JsonNode throws.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.fasterxml.jackson.databind.JsonNode

/**
 * Wraps a standard Kotlin [Map]; other representations are derived on demand.
 */
class MapValue(override val standard: Map<*, *>, context: JsContext) : DefaultConvertedValue(context) {
    override fun convertStandard(): Any? = standard
    override fun convertNode(): JsonNode = error("In order to prevent OOM, should never covert standard to node")
    override fun convertStringify() = converter.stringifyStandard(standard)
    override fun equals(other: Any?) = (other as? MapValue)?.standard == standard
    override fun hashCode() = standard.hashCode()
}

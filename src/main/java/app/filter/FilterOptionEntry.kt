package app.filter

import com.fasterxml.jackson.databind.JsonNode

/**
 * One entry of a dimension's option list: its value, the label shown for it (the value when it has
 * none), and whether it stands for the null value.
 */
class FilterOptionEntry(private val node: JsonNode) {
    val value: String get() = node.path("value").asText()
    val label: String get() = node.path("label").asText(value)
    val isNullOption: Boolean get() = node.path("isNullOption").asBoolean()
}

/*
 * Wraps a JavaScript RepeaterContentProvider and converts what it returns into typed repeater
 * data. create places the widget values, result message and namespace into the root context as
 * temporary globals, builds the provider and the layout JSON from them, then removes the globals.
 * Impl calls back into the provider on every property read: card cells are converted by the type
 * of the matching CellWidget, and chart configs are rebuilt from plain JS maps.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.repeater.CellWidget
import com.salesforce.easdk.impl.data.repeater.ChartConfig
import com.salesforce.easdk.impl.data.repeater.ChartRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.ImageRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.NumberRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.RepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.RepeaterCellType
import com.salesforce.easdk.impl.data.repeater.TextRepeaterCellContent
import app.scripting.JsValue
import app.scripting.JsonMapper

internal interface JSRuntimeRepeaterDataSource {
    val layoutJson: String
    val allCardsContent: List<Map<String, RepeaterCellContent>>
    val chartConfigMap: Map<String, ChartConfig>

    /**
     * jsValue is the provider object; cellProperty maps each cell name to the widget that gives
     * its type and parameters.
     */
    private class Impl(override val layoutJson: String, private val jsValue: JsValue, private val cellProperty: Map<String, CellWidget?>) : JSRuntimeRepeaterDataSource {

        // Calls into JS and rebuilds every card on each read, so callers should keep the result.
        override val allCardsContent: List<Map<String, RepeaterCellContent>>
            get() {
                @Suppress("UNCHECKED_CAST")
                val cards = jsValue.callMethod("getAllCardsContent").asList() as List<Map<String, Any?>>
                // Each card maps cell names to raw content maps; mapValues keeps the names and
                // replaces only the content.
                return cards.map { rows ->
                    rows.mapValues { (name, rawContent) ->
                        @Suppress("UNCHECKED_CAST") val rawContent = rawContent as Map<String, Any?>
                        // A name missing from cellProperty, or mapped to null, throws
                        // IllegalArgumentException and aborts the whole list.
                        val cellWidget = cellProperty[name]
                            ?: throw IllegalArgumentException("Cannot find cell property for $name")

                        when (RepeaterCellType.valueOfIgnoreCase(cellWidget.type)) {
                            RepeaterCellType.Chart -> {
                                @Suppress("UNCHECKED_CAST")
                                val chartDataRows = rawContent["rows"] as List<Any>
                                @Suppress("UNCHECKED_CAST")
                                val referenceLines = rawContent["referenceLines"] as? List<Any>
                                    ?: emptyList()
                                ChartRepeaterCellContent(chartDataRows, referenceLines)
                            }
                            RepeaterCellType.Text -> {
                                // Converted to a Jackson array so the attributes of each element
                                // can be edited in place below.
                                val content = JsonMapper.objectMapper.valueToTree<ArrayNode>(rawContent["content"])

                                // Returns null when the attribute is missing, not text, or empty.
                                fun JsonNode.getValuePath(attributeKey: String): String? {
                                    return path("attributes").path(attributeKey).textValue()
                                            .takeUnless { it.isNullOrEmpty() }
                                }

                                content.forEach {
                                    // Example: attributes.link "acct" with widget parameters
                                    // content.values.acct.field "Name" sets link to "Name";
                                    // without a field the link is left unchanged.
                                    val link = it.getValuePath("link")
                                    if (!link.isNullOrEmpty()) {
                                        val field = cellWidget.parameters.path("content")
                                                .path("values").path(link).path("field")
                                                .textValue()

                                        if (!field.isNullOrEmpty()) {
                                            val attributes = it.path("attributes") as ObjectNode
                                            attributes.put("link", field)
                                        }
                                    }
                                }
                                TextRepeaterCellContent(content)
                            }
                            RepeaterCellType.Image -> {
                                // source, titleColor, number and numberColor must be strings,
                                // while backgroundColor may be null; a wrong or missing required
                                // value fails the cast.
                                val source = rawContent["source"] as String
                                ImageRepeaterCellContent(source)
                            }
                            RepeaterCellType.Number -> {
                                val titleColor = rawContent["titleColor"] as String
                                val number = rawContent["number"] as String
                                val numberColor = rawContent["numberColor"] as String
                                val backgroundColor = rawContent["backgroundColor"] as String?
                                NumberRepeaterCellContent(titleColor, number, numberColor, backgroundColor)
                            }
                        }
                    }
                }
            }

        // Each key is cast to String, and each value must carry scriptName, config and
        // rowsMetadata.
        override val chartConfigMap: Map<String, ChartConfig>
            get() {
                @Suppress("UNCHECKED_CAST")
                return jsValue.callMethod("getChartConfigMap").asMap()
                        .map { (name, value) ->
                            @Suppress("UNCHECKED_CAST") val value = value as Map<String, Any>
                            name as String to ChartConfig(
                                    value["scriptName"] as String,
                                    value["config"] as Map<String, Any>,
                                    value["rowsMetadata"] as List<Any>
                            )
                        }.toMap()
            }
    }

    companion object {
        fun create(runtimeWidgetDefinition: RuntimeWidgetDefinition, resultMessage: JSRuntimeResultMessage, nameSpace: String? = null): JSRuntimeRepeaterDataSource {
            val rootContext = JSRuntime.getRootContext()
            // The JS expressions below refer to these global names, so they must be set first.
            rootContext.setProperties(
                    "pParameter" to runtimeWidgetDefinition.values,
                    "pResultMessage" to resultMessage.jsValue,
                    "pNameSpace" to nameSpace
            )

            val provider = rootContext.getObject("new window.MobileExport.RepeaterContentProvider(pParameter, pResultMessage, pNameSpace)")
            val layoutJson = rootContext.getObject("window.MobileExport.MobileRepeaterLayoutUtil.getLayoutJson(pParameter)").asString()

            // apply removes the three globals after Impl is built and still returns the Impl.
            return Impl(layoutJson, provider, runtimeWidgetDefinition.cellProperty())
                    .apply { rootContext.removeKeys("pParameter", "pResultMessage", "pNameSpace") }
        }
    }
}

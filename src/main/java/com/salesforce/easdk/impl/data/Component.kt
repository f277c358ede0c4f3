package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Goes through the dashboard state (gridLayouts -> pages -> widgets) and removes every nested object
 * from each widget's widgetStyle, then puts the trimmed style back on the widget.
 *
 * {
 *      widgetStyle: {
 *          key: value,                 <-- kept
 *          nested: {                   <-- removed
 *               key: value,
 *          }
 *      }
 * }
 */
fun Dashboard.trimNestedWidgetStyle() {
    // path returns a missing node instead of null for absent keys, so each is-check below silently
    // skips a level that is absent or of another type.
    val gridLayouts = state.path("gridLayouts")
    if (gridLayouts is ArrayNode) {
        gridLayouts.forEach { dashboard ->
            val pages = dashboard.path("pages")
            if (pages is ArrayNode) {
                pages.forEach { page ->
                    val widgets = page.path("widgets")
                    if (widgets is ArrayNode) {
                        widgets.forEach { widget ->
                            val style = widget.path("widgetStyle")
                            // A widget whose widgetStyle resolves to an ObjectNode must itself be
                            // an object node, so the later cast cannot fail.
                            if (style is ObjectNode) {
                                // Keys are collected first and removed afterwards, because
                                // removing fields while iterating fieldNames would break the
                                // iteration.
                                val badWidgetNames = mutableListOf<String>()
                                // Only object values are dropped; arrays, nulls and scalar values
                                // stay in the style.
                                style.fieldNames().forEach { key ->
                                    if (style.get(key) is ObjectNode) {
                                        // nested object inside the widget style
                                        badWidgetNames.add(key)
                                    }
                                }
                                // remove the nested objects, then replace the style on the widget
                                badWidgetNames.forEach { style.remove(it) }
                                (widget as ObjectNode).replace("widgetStyle", style)
                            }
                        }
                    }
                }
            }
        }
    }
}

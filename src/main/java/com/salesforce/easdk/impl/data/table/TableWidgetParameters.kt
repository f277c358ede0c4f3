package com.salesforce.easdk.impl.data.table

import com.fasterxml.jackson.databind.JsonNode

/**
 * A table widget's parameters, read from the widget definition's values. Colours stay strings
 * (callers parse them with their own defaults); sizes are in dp or sp.
 */
class TableWidgetParameters(private val values: JsonNode) {

    /** How column widths follow the widget's width. */
    enum class FitMode { FitWidget, FitData, FixedWidth, FillParent }

    /** The text style of the header row or of the body cells. */
    class CellParameters(node: JsonNode, defaultFontSize: Int) {
        val backgroundColor: String? = node.text("backgroundColor")
        val fontColor: String? = node.text("fontColor")
        val fontSize: Int = node.path("fontSize").asInt(defaultFontSize)
        val textWrap: Boolean = node.path("textWrap").asBoolean(false)
    }

    /** Set by callers whose results must fill the widget whatever the definition says. */
    var overridingFitMode: FitMode? = null

    val fitMode: FitMode
        get() = overridingFitMode
            ?: FitMode.values().firstOrNull { it.name.equals(values.path("fitMode").asText(), true) }
            ?: FitMode.FitWidget

    val header = CellParameters(values.path("header"), 12)
    val cell = CellParameters(values.path("cell"), 12)

    val columns: JsonNode = values.path("columns")
    val columnProperties: JsonNode = values.path("columnProperties")
    val isLightning: Boolean = values.path("lightning").asBoolean(false)
    val verticalPadding: Int = values.path("verticalPadding").asInt(8)
    val numberOfLines: Int = values.path("numberOfLines").asInt(1)
    val oddRowColor: String? = values.text("oddRowColor")
    val evenRowColor: String? = values.text("evenRowColor")
    val tableBorderColor: String? = values.text("borderColor")
    val tableBorderWidth: Int = values.path("borderWidth").asInt(1)
    val innerMajorBorderColor: String? = values.text("innerMajorBorderColor")
    val innerMinorBorderColor: String? = values.text("innerMinorBorderColor")
    val showRowIndexColumn: Boolean = values.path("showRowIndexColumn").asBoolean(false)
    val showTotals: Boolean = values.path("totals").asBoolean(false)
    val showColumnTotals: Boolean = values.path("showColumnTotals").asBoolean(false)
    val showRowTotals: Boolean = values.path("showRowTotals").asBoolean(false)
    val showSubTotals: Boolean = values.path("subtotals").asBoolean(false)
    val showColumnSubtotals: Boolean = values.path("showColumnSubtotals").asBoolean(false)
    val fixedColumnWidth: Int = values.path("fixedColumnWidth").asInt(100)
    val minColumnWidth: Int = values.path("minColumnWidth").asInt(40)
    val maxColumnWidth: Int = values.path("maxColumnWidth").asInt(300)
}

/** The node's text for [key], or null when the key is absent or empty. */
private fun JsonNode.text(key: String): String? = path(key).asText().takeUnless { it.isEmpty() }

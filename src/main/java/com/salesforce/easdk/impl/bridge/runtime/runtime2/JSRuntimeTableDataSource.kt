/*
 * Exposes a script-side table data source to Kotlin as plain lists, enums and numbers covering
 * cell text, headers, styles, spans and row heights. The companion create builds the script object
 * by setting its arguments as properties on the shared root context, evaluating a constructor
 * expression, removing those properties, and wrapping the result in a MobileTableDataSource. Impl
 * forwards each call to that wrapper, turning null strings into empty strings and integer codes
 * into enums. The grand-totals flag found at creation trims the last row from both content and row
 * heights, so the two lists stay the same length.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import app.scripting.JsValue
import com.salesforce.easdk.impl.data.VisualizationType

interface JSRuntimeTableDataSource {

    enum class RenderType {
        Text,
        Bar,
        Image;

        companion object {
            /**
             * Null and any unlisted code fall back to Text, so 1 gives Bar, 2 gives Image, and 0
             * or 7 give Text.
             */
            fun valueOf(type: Int?): RenderType {
                return when (type) {
                    1 -> Bar
                    2 -> Image
                    else -> Text
                }
            }
        }
    }

    enum class CellSpan {
        None,
        Top,
        Left,
        Both;

        companion object {
            /**
             * Only codes 1 to 3 map to a span, and null or any other value gives None.
             */
            fun valueOf(spanType: Int?): CellSpan {
                return when (spanType) {
                    1 -> Top
                    2 -> Left
                    3 -> Both
                    else -> None
                }
            }
        }
    }

    enum class Alignment {
        Left,
        Center,
        Right;

        companion object {
            /**
             * Null and any code other than 1 or 2 give Left.
             */
            fun valueOf(alignment: Int?): Alignment {
                return when (alignment) {
                    1 -> Center
                    2 -> Right
                    else -> Left
                }
            }
        }
    }

    /**
     * Each field is null when the style does not set it.
     */
    class CellStyle(
        val fontWeight: String? = null,
        val color: String? = null,
        val backgroundColor: String? = null
    ) {

        /**
         * The safe casts turn a missing key or a non-string value into null instead of throwing.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(style: Map<String, Any?> = emptyMap()) : this(
            style["fontWeight"] as? String,
            style["color"] as? String,
            style["backgroundColor"] as? String
        )
    }

    /**
     * A raw width of -1 means no width was supplied; read widths through the width property, not
     * this field.
     */
    data class ColumnInfo(
        private val _width: Int = -1,
        val renderType: RenderType = RenderType.Text,
        val alignment: Alignment = Alignment.Left,
        val isCustomFormula: Boolean = false,
        val hasAction: Boolean = false
    ) {

        /**
         * Width is taken only when the map holds an Int, so a missing key or a Double value
         * becomes -1. Columns built from a map always have isCustomFormula and hasAction set to
         * false.
         */
        constructor(columnInfo: Map<String, Any?> = emptyMap()) : this(
            (columnInfo["width"] as? Int) ?: -1,
            RenderType.valueOf(columnInfo["renderType"] as? Int),
            Alignment.valueOf(columnInfo["alignment"] as? Int),
            false,
            false
        )

        /**
         * Image columns with a width of zero or less get the default, so raw -1 on an Image column
         * reads as 120. Text and Bar columns return the raw value, including -1.
         */
        val width: Int
            get() = when(renderType) {
                RenderType.Image -> if (_width <= 0) DEFAULT_IMAGE_COLUMN_WIDTH else _width
                else -> _width
            }

        companion object {
            const val DEFAULT_IMAGE_COLUMN_WIDTH = 120
        }
    }

    /**
     * jsValue is the MobileTableDataSource wrapper built by create, and resultsFormatter is used
     * only by hasAction.
     */
    class Impl(val jsValue: JsValue, private val lastRowIsGrandTotals: Boolean, private val resultsFormatter: JsValue) : JSRuntimeTableDataSource {

        override fun getContentDisplayValue(): List<List<String>> {
            // dropLast(1) removes the grand-totals row and dropLast(0) keeps every row. For
            // example, 5 script rows ending in a grand total give 4 rows here.
            val hideLastRow = if (lastRowIsGrandTotals) 1 else 0
            return jsValue.callMethod("getContentDisplayValue")
                .asList<List<String?>>()
                .dropLast(hideLastRow)
                .map { row -> row.map { it.orEmpty() } }
        }

        /**
         * Null header entries become empty strings, so callers never see null text.
         */
        override fun getColumnHeaderRowDisplayValue(): List<String> {
            return jsValue.callMethod("getColumnHeaderRowDisplayValue")
                .asList<String?>()
                .map { it.orEmpty() }
        }

        override fun getPivotHeaderRowDisplayValue(): List<String> {
            return jsValue.callMethod("getPivotHeaderRowDisplayValue")
                .asList<String?>()
                .map { it.orEmpty() }
        }

        override fun getSummaryRowDisplayValue(): List<String> {
            return jsValue.callMethod("getSummaryRowDisplayValue")
                .asList<String?>()
                .map { it.orEmpty() }
        }

        /**
         * Each script style map becomes a CellStyle, keeping the row and column nesting of the
         * script result.
         */
        override fun getCellStyles(): List<List<CellStyle>> {
            return jsValue.callMethod("getCellStyles")
                .asList<List<Map<String, Any?>>>()
                .map { row ->
                    row.map { style -> CellStyle(style) }
                }
        }

        override fun getColumnsInfo(): List<ColumnInfo> {
            return jsValue.callMethod("getColumnsInfo")
                .asList<Map<String, Any?>>()
                .map { columnInfo -> ColumnInfo(columnInfo) }
        }

        override fun isPivoting(): Boolean {
            return jsValue.callMethod("isPivoting").isTrue()
        }

        /**
         * Codes are read as Number because script numbers may arrive as non-Int values, and toInt
         * truncates them before the enum lookup.
         */
        override fun getCellSpanInfo(): List<List<JSRuntimeTableDataSource.CellSpan>> {
            return jsValue.callMethod("getCellSpanInfo")
                .asList<List<Number>>()
                .map { row ->
                    row.map { CellSpan.valueOf(it.toInt()) }
                }
        }

        override fun getPivotColumnRenderTypes(): List<RenderType> {
            return jsValue.callMethod("getPivotColumnRenderTypes")
                .asList<Number>()
                .map { RenderType.valueOf(it.toInt()) }
        }

        /**
         * Trimmed the same way as getContentDisplayValue so heights stay index-aligned with the
         * content rows.
         */
        override fun getContentRowsHeight(): List<Int> {
            val hideLastRow = if (lastRowIsGrandTotals) 1 else 0
            return jsValue.callMethod("getContentRowsHeight")
                .asList<Int>()
                .dropLast(hideLastRow)
        }

        override fun getColumnHeaderRowHeight(): Int {
            return jsValue.callMethod("getColumnHeaderRowHeight").asInt()
        }

        override fun getPivotRowHeight(): Int {
            return jsValue.callMethod("getPivotRowHeight").asInt()
        }

        override fun getPivotColumnImageRowHeight(): Int {
            return jsValue.callMethod("getPivotColumnImageRowHeight").asInt()
        }

        override fun getPivotRowCellSpanInfo(): List<CellSpan> {
            return jsValue.callMethod("getPivotRowCellSpanInfo")
                .asList<Number>()
                .map { CellSpan.valueOf(it.toInt()) }
        }

        /**
         * A column counts as having an action only when the formatter's default action is neither
         * null nor undefined and its string form is not empty.
         */
        override fun hasAction(column: JSInsightsRuntimeColumn): Boolean {
            val action = resultsFormatter.callMethod("getDefaultAction", column.jsValue)
            return !action.isNullOrUndefined() && action.toString().isNotEmpty()
        }

        /**
         * The script object decides whether the named column is a formula column.
         */
        override fun isFormulaColumn(columnName: String) = jsValue.callMethod("isFormulaColumn", columnName).isTrue()

        override fun getRecordIndexForPivotTable(): List<List<Int>> {
            return jsValue.callMethod("getRecordIndexForPivotTable")
                .asList<List<Int>>()
        }

        override fun getImageRowHeight(): Int {
            return jsValue.callMethod("getImageRowHeight").asInt()
        }

        override fun getSubTotalRowsIndices(): List<Int> {
            return jsValue.callMethod("getSubTotalRowsIndices")
                .asList<Int>()
        }

        override fun getSummaryRowHeight(): Int {
            return jsValue.callMethod("getSummaryRowHeight").asInt()
        }
    }

    fun getContentDisplayValue(): List<List<String>>
    fun getColumnHeaderRowDisplayValue(): List<String>
    fun getPivotHeaderRowDisplayValue(): List<String>
    fun getSummaryRowDisplayValue(): List<String>

    fun getCellStyles(): List<List<CellStyle>>
    fun getColumnsInfo(): List<ColumnInfo>

    fun isPivoting(): Boolean
    fun getCellSpanInfo(): List<List<CellSpan>>
    fun getPivotColumnRenderTypes(): List<RenderType>
    fun getContentRowsHeight(): List<Int>
    fun getColumnHeaderRowHeight(): Int
    fun getSummaryRowHeight(): Int
    fun getPivotRowHeight(): Int
    fun getPivotColumnImageRowHeight(): Int
    fun getPivotRowCellSpanInfo(): List<CellSpan>
    fun getImageRowHeight(): Int
    fun getRecordIndexForPivotTable(): List<List<Int>>
    fun getSubTotalRowsIndices(): List<Int>

    fun hasAction(column: JSInsightsRuntimeColumn): Boolean
    fun isFormulaColumn(columnName: String): Boolean

    companion object {
        /**
         * Only the values, pivot and comparison table types are accepted, and any other type
         * throws IllegalArgumentException. isLightning selects the Lightning variant of each
         * script class.
         */
        fun create(visualizationType: VisualizationType, params: TableDataSourceParams, isLightning: Boolean): JSRuntimeTableDataSource {
            val className = when (visualizationType) {
                VisualizationType.valuestable -> if (isLightning) "LightningValuesTableDataSource" else "ValuesTableDataSource"
                VisualizationType.pivottable -> if (isLightning) "LightningPivotTableDataSource" else "PivotTableDataSource"
                VisualizationType.comparisontable -> if (isLightning) "LightningCompareTableDataSource" else "CompareTableDataSource"
                else -> throw IllegalArgumentException("Invalid visualizationType: $visualizationType")
            }

            val ctx = JSRuntime.rootContext
            // The names in this expression resolve to the context properties set just below, so
            // they must be set before the expression is evaluated.
            val createTableDataSource = "new window.MobileExport.$className(data, metadata, formatter, extendedMetadata, options, columnProperties)"

            ctx.setProperties(
                "data" to params.resultData.jsValue,
                "metadata" to params.resultsMetadata,
                "formatter" to params.resultsFormatter,
                "extendedMetadata" to params.extendedMetadata,
                "options" to params.dataSourceOptions,
                "columnProperties" to params.columnProperties
            )

            val dataSource = ctx.getObject(createTableDataSource)

            // These temporary properties are removed once the object exists, so they do not stay
            // on the shared root context for later evaluations.
            ctx.removeKeys("data", "metadata", "formatter", "extendedMetadata", "options", "columnProperties")
            ctx.setProperties(
                "dataSource" to dataSource
            )

            // The expression refers to dataSource, which must be set on the context first and is
            // removed right after.
            val mobileTableDataSource = ctx.getObject("new window.MobileExport.MobileTableDataSource(dataSource)")

            ctx.removeKeys("dataSource")

            // The last record's marker field decides the trimming. An empty record list, a missing
            // field or a false value gives false.
            val lastRowIsGrandTotals = params.resultData.recordsAsNode.lastOrNull()?.get("~~isGrandtotal~~")?.asBoolean() ?: false

            // The formatter is passed separately because hasAction calls it directly rather than
            // through the wrapper.
            return Impl(mobileTableDataSource, lastRowIsGrandTotals, params.resultsFormatter)
        }
    }
}

/** JsValue.asList in the typed form this file reads its lists in. */
@Suppress("UNCHECKED_CAST")
private fun <T> JsValue.asList(): List<T> = (this as JsValue).asList() as List<T>

package com.salesforce.easdk.impl.data

import app.scripting.JsValue
import explorer.ui.DateFormatTables

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.SortInfo
import com.salesforce.easdk.impl.bridge.runtime.runtime2.getColumnNamesFrom
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata

internal fun ExplorerColumnMapDefinition.buildSectionColumns(columnMap: JsValue, resultsMetadata: JSRuntimeResultsMetadata, sortInfo: SortInfo) {
    mExplorerSectionList.forEach { section ->
        val sectionColumnNames = columnMap.get(section.mName).asList()
        // Columns keep the order of resultsMetadata, not the order of names in columnMap.
        val sectionColumns = resultsMetadata.getColumns(JSInsightsRuntimeColumnType.All, true)
                .filter { sectionColumnNames.contains(it.name) }
        section.usedColumns = sectionColumns.map { ExplorerSection.ColumnData(it.jsValue, it.name, getSortOrder(it.name, section.mColumnType, sortInfo)) }
    }
}

internal const val UNUSED_COLUMNS_NAME = "extraColumns"
internal fun ExplorerColumnMapDefinition.buildUnusedSectionColumns(unusedColumns: List<JSInsightsRuntimeColumn>) {
    // singleOrNull gives null when no section, or more than one, is named extraColumns, and then
    // no section is changed.
    val unusedColumnsSection = mExplorerSectionList.singleOrNull { it.mName == UNUSED_COLUMNS_NAME }
    unusedColumnsSection?.usedColumns = unusedColumns.map { ExplorerSection.ColumnData(it.jsValue, it.name, -1) }
}

// -1 for column types other than 2 and 4, 0 when another column is sorted, 1 ascending, 2 descending
private fun getSortOrder(columnName: String, columnType: Int, sortInfo: SortInfo): Int {
    return when (columnType) {
        2, 4 -> {
            when {
                sortInfo.mColumnName != columnName -> 0
                sortInfo.mIsAscending -> 1
                else -> 2
            }
        }
        else -> -1
    }
}

internal const val COMPOUND_DATE_SEPARATOR = "~~~"

// some of our columns are formatted with two joined dates like Day-Date~~~Year-Date
// this converts them into a list
internal fun resolveCompositeColumnName(columnName: String, isNewDateVersion: Boolean): Any {
    // Example: "Day-Date~~~Year-Date" becomes ["Day-Date", "Year-Date"]; the result is a String or
    // a List, so callers must check the type.
    if (!isNewDateVersion && columnName.contains(COMPOUND_DATE_SEPARATOR)) {
        return columnName.split(COMPOUND_DATE_SEPARATOR)
    } else if (isNewDateVersion && columnName.contains(COMPOUND_DATE_SEPARATOR)) {
        // Each part becomes a [dateField, rest] pair, or stays a plain string when no date field
        // matches it.
        return columnName.split(COMPOUND_DATE_SEPARATOR).map { resolveDateFieldName(it) ?: it }
    } else if (isNewDateVersion) {
        return resolveDateFieldName(columnName) ?: columnName
    } else {
        return columnName
    }
}

private const val FISCAL = "fiscal"
private val fiscalDateGrainToCodeMap = mapOf(
        "year_${FISCAL}" to "${FISCAL}Year",
        "quarter_${FISCAL}" to "${FISCAL}Quarter",
        "month_${FISCAL}" to "${FISCAL}Month",
        "week_${FISCAL}" to "${FISCAL}Week")

/** A fiscal date grain with its code, null when it has none: "quarter_fiscal" gives ("quarter_fiscal", "fiscalQuarter"). */
internal fun toFiscalCodePair(grain: String): Pair<String, String?> = grain to fiscalDateGrainToCodeMap[grain]

// this splits a columnName string into its date field and the rest of the name
internal fun resolveDateFieldName(columnName: String): List<String>? {
    // A name containing fiscal is matched only against fiscal keys, by the grain key or its code,
    // and returns null rather than falling back to non-fiscal keys.
    if (columnName.contains(FISCAL)) {
        // a fiscal column may be named after the date grain (quarter_fiscal) or its code (fiscalQuarter)
        val dateColumn = (DateFormatTables.unitLabelResIds.keys as Set<String>).filter { it.contains(FISCAL) }
                .asSequence()
                .map { it to fiscalDateGrainToCodeMap[it] }
                .firstOrNull { columnName.contains(it.first) || (it.second != null && columnName.contains(it.second!!)) } ?: return null

        // If the matched key is quarter_fiscal, "fiscalQuarter_Amount" gives ["quarter_fiscal",
        // "Amount"], since both the key and code prefixes are stripped.
        return listOf(dateColumn.first, columnName.replace("${dateColumn.first}_", "").replace("${dateColumn.second}_", ""))
    }

    // Matching is by substring, so the first key in the table's iteration order that appears
    // anywhere in the name wins.
    val dateColumn = (DateFormatTables.unitLabelResIds.keys as Set<String>).filter { !it.contains(FISCAL) }.firstOrNull { columnName.contains(it) } ?: return null

    // remove the date field and its separator from the column name
    return listOf(dateColumn, columnName.replace("${dateColumn}_", ""))
}

internal fun constructColumnMap(resultsMetadata: JSRuntimeResultsMetadata): Map<String, Any> {
    val groupings = resultsMetadata.getGroupings(true)
    val measure = resultsMetadata.getUngroupedColumns()
    return mapOf(
            "dimensions" to groupings.map { it.name },
            "measures" to measure.map { it.name }
    )
}

internal fun getUnusedColumns(widgetMetadata: JSRuntimeWidgetMetadata, resultsMetadata: JSRuntimeResultsMetadata): List<JSInsightsRuntimeColumn> {
    // Use the columns if they exist, else generate them from the column map.
    val columns = widgetMetadata.columns
    // When the widget lists no columns, the names derived from columnMap count as used instead.
    val usedColumnNames = (if (!columns.isEmpty()) columns else getColumnNamesFrom(widgetMetadata.columnMap, null)).asList()
    val allColumns = resultsMetadata.getColumns(JSInsightsRuntimeColumnType.All, true)
    return allColumns.filter { !usedColumnNames.contains(it.name) }
}

/*
 * Bridges date filter logic to the embedded JavaScript runtime: each helper fetches a utility
 * object from the root context under window.MobileExport, calls one of its methods, then wraps or
 * serializes the result. Range conversion accepts either a string or a list and turns it into a V8
 * array inside the runtime's doWorkWithResult block. It then picks an absolute or relative range
 * wrapper. Preset categories come from WaveDateRangePresetCategory and also feed a lazily built
 * hash-to-label map, while report preset arrays are formatted on the Kotlin side as year-month-day
 * strings.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import android.annotation.SuppressLint
import com.eclipsesource.v8.V8Array
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import app.bridge2.AppUtils.toV8Value
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import prioritycoroutine.AnchorView as WorkPriority

object DateRuntimeHelper {

    /**
     * Captured once when the object is first initialized, so every helper here talks to the same
     * root context.
     */
    private val runtimeContext = JSRuntime.getRootContext()

    /**
     * Built on first access from all categories, fiscal ones included; keyed by each preset's
     * range hash, so if two presets share a hash the later label wins.
     */
    val presetLabelMap: Map<String, String> by lazy {
        presetCategoryList()
            .flatMap { it.presets() }
            .associate { it.dateRange.hash to it.label }
    }

    internal fun convertToDateRange(range: String, operator: DateFilterOperator): JSRuntimeAbstractDateRange? =
        runtimeContext.v8.doWorkWithResult(WorkPriority.NORMAL) {
            // A string that does not yield a V8 array ends the work block with null instead of
            // converting.
            convertToDateRange(runtimeContext.getNonBlank(range).asV8Array() ?: return@doWorkWithResult null, operator)
        }

    internal fun convertToDateRange(range: List<Any>, operator: DateFilterOperator): JSRuntimeAbstractDateRange? =
        runtimeContext.v8.doWorkWithResult(WorkPriority.NORMAL) {
            // The list is converted to a V8 value, and anything that is not an array gives null.
            convertToDateRange((toV8Value(runtimeContext, range) as? V8Array) ?: return@doWorkWithResult null, operator)
        }

    private fun convertToDateRange(range: V8Array, operator: DateFilterOperator): JSRuntimeAbstractDateRange? {
        // An empty array yields no range without calling the script.
        if (range.length() == 0) return null

        getDateTimeUtil().use { dateTimeUtil ->
            val value = dateTimeUtil.callMethod("convertToDateRange", range)

            // A range is returned when the operator is IsNull or IsNotNull, or when the script
            // result has at least one defined end; otherwise the result is null.
            val shouldBeNull = (operator == DateFilterOperator.IsNull || operator == DateFilterOperator.IsNotNull)
                || (!value.callMethod("getFromDate").isNullOrUndefined() || !value.callMethod("getToDate").isNullOrUndefined())

            return if(shouldBeNull){
                // The first element decides the wrapper: absolute values give JSRuntimeDateRange,
                // all others a relative range.
                if (dateTimeUtil.callMethod("isAbsoluteValue", range[0]).isTrue) {
                    JSRuntimeDateRange(value)
                } else {
                    JSRuntimeRelativeDateRange(value)
                }
            } else null
        }
    }

    @JvmStatic
    fun buildDateRangeArray(dateRange: JsValue?, isNewDateVersion: Boolean? = false): String =
        if (dateRange != null) {
            getDateTimeUtil().use { dateTimeUtil ->
                dateTimeUtil.callMethod("buildDateRangeArray", dateRange.raw, isNewDateVersion).asV8Array()?.let {
                    runtimeContext.stringify(it)
                } ?: ""
            }
        } else ""

    @JvmStatic
    fun buildSelectedRange(originalWidgetMetadata: JsValue, resultMessage: JsValue, selectedRows: JsValue): String =
        getDateTimeWidgetUtil().use { dateTimeWidgetUtil ->
            dateTimeWidgetUtil.callMethod("buildSelectedRange", originalWidgetMetadata.raw, resultMessage.raw, selectedRows.raw).let {
                // The script result goes back through buildDateRangeArray with isNewDateVersion
                // left at false.
                buildDateRangeArray(it)
            }
        }

    @SuppressLint("DefaultLocale")
    private fun buildYMDDate(date: JSRuntimeDateOnly): String {
        // Month is treated as zero-based: year 2024, month 0, day 5 formats as 2024-01-05.
        return String.format("%04d-%02d-%02d", date.year, date.month + 1, date.day)
    }

    @JvmStatic
    fun getAbsoluteRangeLimit(resultMessage: JsValue): JSRuntimeDateRange {
        getDateTimeWidgetUtil().use {
            return JSRuntimeDateRange(it.callMethod("getDefaultAbsoluteRange", resultMessage.raw))
        }
    }

    /**
     * Callers wrap the returned handle in use so it is closed after each call.
     */
    private fun getDateTimeUtil(): JsValue {
        return runtimeContext.getObject("window.MobileExport.DateTimeUtil")
    }

    private fun getDateTimeWidgetUtil(): JsValue {
        return runtimeContext.getObject("window.MobileExport.DateTimeWidgetUtil")
    }

    private fun getWaveDateRangePresetCategory(): JsValue {
        return runtimeContext.getObject("window.MobileExport.WaveDateRangePresetCategory")
    }

    internal fun buildReportPresetRangeArray(
        dateRange: JSRuntimeDateRange,
        operator: DateFilterOperator,
        presetName: String,
    ): List<List<String?>> {
        val fromDateStr: String?
        val toDateStr: String?
        when (operator) {
            // Greater keeps only the start date and Lesser only the end, while any other operator
            // keeps both; Lesser therefore gives [[null, toDate, presetName]].
            DateFilterOperator.Greater -> {
                fromDateStr = buildYMDDate(dateRange.fromDate)
                toDateStr = null
            }
            DateFilterOperator.Lesser -> {
                fromDateStr = null
                toDateStr = buildYMDDate(dateRange.toDate)
            }
            else -> {
                fromDateStr = buildYMDDate(dateRange.fromDate)
                toDateStr = buildYMDDate(dateRange.toDate)
            }
        }
        return listOf(listOf(fromDateStr, toDateStr, presetName))
    }

    fun getFilteredPresets(customFilterPresets: List<String>): List<JSRuntimeDateRangePresetCategory> {
        getWaveDateRangePresetCategory().use { waveDateRangePresetCategory ->
            return waveDateRangePresetCategory
                .callMethod("getFilteredPresets", customFilterPresets)
                .toObjectList().asSequence()
                .map { JsValueWrapper.wrap(runtimeContext, it) }
                .map { JSRuntimeDateRangePresetCategory(it) }
                .toList()
        }
    }

    /**
     * Each script category object is wrapped against the same root context before becoming a
     * JSRuntimeDateRangePresetCategory, keeping the script's order.
     */
    fun presetCategoryList(includeFiscal: Boolean = true): List<JSRuntimeDateRangePresetCategory> {
        getWaveDateRangePresetCategory().use { waveDateRangePresetCategory ->
            return waveDateRangePresetCategory.callMethod("getCategories", includeFiscal)
                .toObjectList().asSequence()
                .map { JsValueWrapper.wrap(runtimeContext, it) }
                .map { JSRuntimeDateRangePresetCategory(it) }
                .toList()
        }
    }
}

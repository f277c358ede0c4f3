/*
 * Tracks record actions for one widget at a time. init stores the presenter and collects the
 * columns whose open-record link or Salesforce actions are enabled, and reset clears that state.
 * Most lookups ask the presenter's results formatter, a scripting value, for things like the id
 * field, display fields, labels, default action and link template. Each lookup falls back to an
 * empty value when no presenter is set. Row values are fetched through the presenter, filtered and
 * relabelled, then posted to a weakly held listener on the main thread. parseRecordAction turns a
 * column's link template into a URL or record link.
 */
package com.salesforce.easdk.impl.data.recordaction

import android.os.Handler
import android.util.ArrayMap
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.JsonNode
import app.scripting.JsValue as JSValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.network.WaveClient
import sdk.bootstrap.AnalyticsSdk
import app.widget.BaseWidgetView as BaseWidgetPresenter
import app.widget.RecordSource
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

object RecordActionManager {

    /**
     * Listener callbacks are posted to the SDK context's main looper, so listeners run on the main
     * thread whichever thread delivers the fetch response.
     */
    private val mainHandler = Handler(AnalyticsSdk.getContext().mainLooper)

    /**
     * Set by init and cleared by reset; while it is null, every formatter lookup below returns its
     * empty default.
     */
    private var currentPresenter: RecordSource? = null
    /**
     * recordActionColumns returns this list itself, so a later reset or init also changes what
     * callers hold.
     */
    private val recordActionEnabledColumns = ArrayList<JSInsightsRuntimeColumn>()
    /**
     * Label cache keyed only by column name, so it must be cleared whenever the presenter changes.
     */
    private val columnLabelMap = ArrayMap<String, String>()

    const val OPEN_ACTIONS_MENU = "openActionsMenu"
    const val OPEN_SFDC_RECORD = "openSfdcRecord"
    /**
     * The JVM setter is renamed because the generated setLastTappedRecord(JsonNode?) would clash
     * with the explicit function below.
     */
    @set:JvmName("setLastTappedRecordValue")
    var lastTappedRecord: JsonNode? = null

    /** The form the table widgets call when a row is tapped. */
    fun setLastTappedRecord(record: JsonNode?) {
        lastTappedRecord = record
    }

    /**
     * When true, getDefaultAction returns null for every column.
     */
    var disableOneClickAction = false

    val recordActionColumns: List<JSInsightsRuntimeColumn>
        get() {
            return recordActionEnabledColumns
        }

    /**
     * A two-element response is an error with its message at index 1. Any other size carries the
     * row list at index 0. The return value is Unit or the Boolean from post.
     */
    private fun handleRowValuesResponse(type: String, wrListener: WeakReference<RowValuesListener>, response: Array<out Any?>): Any {
        if (response.size == 2) {
            // Callback on the main thread.
            val errorMessage = response[1] as String
            // An error with an empty message notifies no listener at all.
            if (errorMessage.isNotEmpty()) {
                mainHandler.post { notifyRowValuesFailure(wrListener, response) }
            }
            return Unit
        } else {
            @Suppress("UNCHECKED_CAST")
            val data = (response[0] as JSValue).asList() as List<Map<String, Any>>
            val rowValues: List<Map<String, Any>>
            val count = data.size
            // Zero or one row gives empty rowValues, but the raw data is still passed to success.
            if (count == 0 || count == 1) {
                rowValues = listOf()
            } else {
                val recordIdField = getRecordIdField(type)
                // Copied into a mutable list so that the record id field can be appended.
                val displayColumns = ArrayList<String>(getRecordDisplayFields(type))
                if (recordIdField.isNotEmpty()) {
                    displayColumns.add(recordIdField)
                }
                if (displayColumns.isEmpty()) {
                    // Without configured display fields, every field of the rows is shown
                    displayColumns.addAll(data.flatMap { entry -> entry.keys })
                }
                // Keep only the display columns, keyed by their labels
                val maxRowValues = data.map {
                    val newData = it.filterKeys { key -> displayColumns.contains(key) }
                    return@map newData.mapKeys { entry -> getColumnLabel(entry.key) }
                }
                rowValues = maxRowValues
            }
            return mainHandler.post { notifyRowValuesSuccess(wrListener, data, rowValues) }
        }
    }

    private fun notifyRowValuesFailure(wrListener: WeakReference<RowValuesListener>, response: Array<out Any?>) {
        // If the listener has already been collected, the callback does nothing.
        val listener = wrListener.get()
        listener?.let {
            it.fail(response[1] as String)
        }
    }

    private fun notifyRowValuesSuccess(wrListener: WeakReference<RowValuesListener>, data: List<Map<String, Any>>, rowValues: List<Map<String, Any>>) {
        val listener = wrListener.get()
        listener?.let {
            listener.success(data, rowValues)
        }
    }

    private fun getCurrentResultFormatter(): JSValue? {
        // Null if there is no presenter, runtime result or formatter.
        val result = currentPresenter?.getRuntimeResult()?.getResultsFormatter()
        return result
    }

    private fun getOrgId(typeInPlot: String, row: Map<String, String>): String {
        return getCurrentResultFormatter()?.callMethod(
                "getOrgInfo", typeInPlot, row)?.callMethod("getId")?.asString() ?: ""
    }

    private fun getRecordDisplayFields(typeInPlot: String): List<String> {
        return getCurrentResultFormatter()?.callMethod(
                "getRecordDisplayFields", typeInPlot)?.asList()?.map { it as String } ?: listOf()
    }

    private fun getRecordIdField(typeInPlot: String): String {
        return getCurrentResultFormatter()?.callMethod("getRecordIdField", typeInPlot)?.asString()
                ?: ""
    }

    private fun isLinkActionEnabled(typeInPlot: String): Boolean {
        // The column is matched by item name and its scripting value is passed to the formatter.
        // The result is false if either is missing.
        return currentPresenter?.getItems()?.firstOrNull { it.name == typeInPlot }
                ?.getJsValue()?.let {
                    getCurrentResultFormatter()?.callMethod(
                            "hasOpenSalesforceRecordActionEnabled", it)?.isTrue()
                }
                ?: false
    }

    // Looks up the label of the column, falling back to the column name, and caches it
    fun getColumnLabel(columnName: String): String {
        return columnLabelMap[columnName] ?: run {
            var columnLabel: String = columnName
            val col = currentPresenter?.getItems()?.firstOrNull { it.name == columnName }
            col?.let {
                val labelText = getCurrentResultFormatter()?.callMethod("getColumnLabel", it.getJsValue())?.asString()

                if (!labelText.isNullOrEmpty()) {
                    columnLabel = labelText
                }
            }
            // The fallback name is cached too, so the formatter is not asked again until reset.
            columnLabelMap[columnName] = columnLabel

            columnLabel
        }
    }

    fun getDefaultAction(column: JSInsightsRuntimeColumn): String? {
        if (!disableOneClickAction) {
            return getCurrentResultFormatter()
                    ?.callMethod("getDefaultAction", column.getJsValue())
                    ?.asString()
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf {
                        // Only OPEN_SFDC_RECORD goes through the link check. Any other action
                        // depends on isSfdcActionsEnabled, which returns false, so only
                        // open-record can come back.
                        if (it == OPEN_SFDC_RECORD) {
                            isLinkActionEnabled(column.name)
                        } else {
                            isSfdcActionsEnabled(column.name)
                        }
                    }
        }
        return null
    }

    fun getRowValuesForDimension(columnName: String, fieldValue: String, wrCallback: WeakReference<RowValuesListener>) {
        currentPresenter?.let {
            // A tapped record takes priority over the presenter's JSON. If both are null, the
            // method returns without calling the listener.
            val selectedRow = lastTappedRecord ?: getSelectedRow() ?: return

            val dataPoints = listOf<JsonNode>(selectedRow)
            val data = d_2.z(dataPoints)
            // The presenter must also be a BaseWidgetPresenter; otherwise the cast throws
            // ClassCastException.
            val widgetPresenter = it as BaseWidgetPresenter
            it.fetchRowValue(columnName, fieldValue, data, widgetPresenter.stepName, widgetPresenter.getSelectedValue()) { response ->
                handleRowValuesResponse(columnName, wrCallback, response)
            }
        }
    }

    fun getSelectedRow(): JsonNode? {
        return currentPresenter?.getJson()
    }

    fun getSfdcActionNames(columnName: String): List<String> {
        return getCurrentResultFormatter()?.callMethod("getSfdcActionNames", columnName)
                ?.asList()?.map { it as String } ?: listOf()
    }

    fun hasAction(): Boolean {
        return recordActionEnabledColumns.size > 0
    }

    fun init(widgetPresenter: RecordSource) {
        // Resetting first keeps the columns, labels and tapped record of the previous widget from
        // carrying over.
        reset()
        currentPresenter = widgetPresenter
        recordActionEnabledColumns.addAll(widgetPresenter.getItems().filter {
            return@filter isLinkActionEnabled(it.name) || isSfdcActionsEnabled(it.name)
        })
    }

    fun isOpenButtonEnabled(): Boolean {
        // Requires an action-enabled column and a selected row JSON with at least one element.
        return hasAction() && (getSelectedRow()?.size() ?: 0) > 0
    }

    // Salesforce record actions are always disabled
    fun isSfdcActionsEnabled(columnName: String): Boolean {
        AnalyticsSdk.getInstance()
        return false
    }

    // Builds the record actions for a row of the given column
    fun parseRecordAction(columnName: String, rowValues: Map<String, String>): RecordActions {
        // If the row has no id field value, recordId is empty, which later rules out a record
        // link.
        val recordId = rowValues.get(getRecordIdField(columnName)) ?: ""
        val orgId = getOrgId(columnName, rowValues)
        if (!isLinkActionEnabled(columnName)) {
            return RecordActions(columnName, null, recordId, orgId)
        }
        getCurrentResultFormatter()?.callMethod("getLinkTemplate", columnName)
                ?.asString()?.removePrefix("{{instanceUrl}}")?.let {
                    val recordActions = try {
                        val link = when {
                            it.startsWith("http") || it.startsWith("https") -> {
                                val parsedUrl = parseRowValues(it, rowValues)
                                EALink.UrlLink(parsedUrl)
                            }
                            recordId.isNotEmpty() -> {
                                EALink.SFRecordLink(recordId, orgId)
                            }
                            it.startsWith("/") -> {
                                val parsedUrl = parseRowValues(
                                        WaveClient.getInstance().instanceUrl.removeSuffix("/") + it, rowValues)
                                EALink.UrlLink(parsedUrl)
                            }
                            else -> null
                        }
                        RecordActions(columnName, link, recordId, orgId)
                    } catch (e: IllegalArgumentException) {
                        RecordActions(columnName, null, recordId, orgId)
                    }
                    return recordActions
                }
        return RecordActions(columnName, null, recordId, orgId)
    }

    // Resolve any row references in the url with the rowValues provided
    fun parseRowValues(linkTemplate: String, rowValues: Map<String, String>): String {
        // The group takes letters and dots, so "{{row.Account.Name}}" looks up the key
        // "Account.Name". The dot after "row" matches any character.
        val pattern = Pattern.compile("\\{\\{row.([a-zA-Z.]+)\\}\\}")
        val matcher = pattern.matcher(linkTemplate)
        val sb = StringBuffer()
        while (matcher.find()) {
            val rowValue = matcher.group(1)!!
            val mappedColumn = rowValues[rowValue]
                    ?: throw IllegalArgumentException("Row value for column: $rowValue is not available")
            // quoteReplacement makes "$" and "\" in values appear literally. For example,
            // "/r/{{row.Id}}" with Id=001 gives "/r/001".
            matcher.appendReplacement(sb, Matcher.quoteReplacement(mappedColumn))
        }
        matcher.appendTail(sb)
        return sb.toString()
    }

    // Reset the presenter, the last tapped record and the lookup collections
    fun reset() {
        // disableOneClickAction is deliberately left as it is.
        columnLabelMap.clear()
        recordActionEnabledColumns.clear()
        lastTappedRecord = null
        currentPresenter = null
    }
}

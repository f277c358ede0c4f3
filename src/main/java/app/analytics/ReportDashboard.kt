/*
 * Summarizes the table widgets of a dashboard: the constructor finds them among the widget
 * bindings, groups their names by selected value and counts fit modes. Maps filled by other code
 * supply averaged timings and counts through the overrides, and an average over an empty map
 * reports zero.
 */
package app.analytics

import app.buffer.ParameterList
import app.component.ComponentWidgetPresenter
import app.widget.WidgetBinding
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import java.util.Collections
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import pivot.table.TableWidget

class ReportDashboard(widgetPresenters: List<WidgetBinding>) : FilterRuntimeState("Dashboard", ParameterList(1)) {
    val widgetNamesByType: MutableMap<String?, MutableList<String>> = mutableMapOf()

    @get:JvmName("fitDataCountValue")
    val fitDataCount: Int
    @get:JvmName("fitWidgetCountValue")
    val fitWidgetCount: Int
    val otherCount: Int

    init {
        // Tables come directly from TableWidget bindings or from inside ComponentWidgetPresenter
        // bindings; any other binding adds none.
        val tableWidgets: List<TableWidget> = widgetPresenters.flatMap { b ->
            when (b) {
                is ComponentWidgetPresenter -> Collections.unmodifiableList(b.widgets.items).asSequence().filterIsInstance<TableWidget>()
                is TableWidget -> sequenceOf(b)
                else -> emptySequence<TableWidget>()
            }
        }
        for (it in tableWidgets) {
            widgetNamesByType.getOrPut(it.getSelectedValue()) { mutableListOf() }
                .add(it.widgetName)
        }
        // The first counter counts every table, the second those in FitData mode and the third
        // those in FitWidget mode; tables in FitData, FitWidget and another mode give (3, 1, 1).
        val (fitData, fitWidget, other) = tableWidgets.fold(Triple(0, 0, 0)) { (d, f, o), widget ->
            val params = TableWidgetParameters(widget.definition.values)
            when (params.fitMode) {
                TableWidgetParameters.FitMode.FitData -> Triple(d + 1, f + 1, o)
                TableWidgetParameters.FitMode.FitWidget -> Triple(d + 1, f, o + 1)
                else -> Triple(d + 1, f, o)
            }
        }
        fitDataCount = fitData;
        fitWidgetCount = fitWidget;
        otherCount = other
    }

    override fun getTableCount(): Int = fitDataCount
    override fun getFitDataCount(): Int = fitWidgetCount
    override fun getFitWidgetCount(): Int = otherCount

    /**
     * The guard is needed because the average of an empty collection is NaN, and rounding NaN
     * throws.
     */
    override fun getProcessTime(): Long =
        if (durations.isEmpty()) 0L else durations.values.average().roundToLong()

    /**
     * Rounds half up, so counts of 3 and 4 average 3.5 and report 4.
     */
    override fun getRecordCount(): Int =
        if (widgetCounts.isEmpty()) 0 else widgetCounts.values.average().roundToInt()

    override fun getRenderTime(): Long =
        if (latencies.isEmpty()) 0L else latencies.values.average().roundToLong()

    override fun getScrolledCount(): Int = uniqueIds.size
    override fun getRenderedCount(): Int = latencies.keys.size
    override fun getResultProcessedCount(): Int = widgetCounts.keys.size

    val widgetCounts: MutableMap<String, Int> = mutableMapOf()
    val durations: MutableMap<String, Long> = mutableMapOf()
    val pageTimes: MutableMap<String, Long> = mutableMapOf()
    val latencies: MutableMap<WidgetLayoutKey, Long> = mutableMapOf()
    val pageErrors = mutableMapOf<WidgetLayoutKey, Long>()
    val uniqueIds = mutableSetOf<WidgetLayoutKey>()

    /**
     * A null type is a valid key and matches widgets whose selected value was null.
     */
    fun hasWidget(name: String, type:String?) = widgetNamesByType[type]?.contains(name) ?: false
}

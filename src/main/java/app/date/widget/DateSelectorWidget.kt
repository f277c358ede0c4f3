/*
 * Presents a dashboard date filter, where one argument map built up across callbacks drives all of
 * the widget's views. setDefinition records which picker modes and presets are allowed, onResult
 * records the absolute date limits, and onSelection records the chosen operator and range before
 * posting a refresh. updateViews then adds the selected value and dispatches one args object to
 * each view. setSelectedValues works the other way, turning selected values into a range selection
 * sent through the publisher. onShown removes fragments left in the views' selector containers
 * before the base class shows the widget.
 */
package app.date.widget

import android.content.Context
import android.view.ViewGroup
import app.bridge2.AppUtils
import app.callbacks.TaskDispatcher
import app.datefilter.DateSelectorArgs
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.dispatch.DispatchRunnable
import app.versioning.DateArgsBuilder
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.customFilterPresets
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.date.CalendarType
import java.util.Calendar

class DateSelectorWidget(widgetModelId: String, widgetDefinition: RuntimeWidgetDefinition, widgetMetadataBundle: MetadataBundle, dashboardHost: WidgetHost, widgetType: WidgetType2) : BaseWidgetView(widgetModelId, widgetDefinition, widgetMetadataBundle, dashboardHost, widgetType) {
    /**
     * Every callback below writes into this one mutable map, and a later write to a key replaces
     * the earlier value.
     */
    val argsBuilder = DateArgsBuilder(DateFilterOperator.Between)

    /** The label's and the range's colors: the filter style's title and value colors. */
    val dateTextColor: Int
        get() = filterTitleColor
    val dateDeselectedColor: Int
        get() = filterValueColor

    /** The view whose selector was rendered last. */
    var lastClickedDateSelector: DateSelectorView? = null

    init {
        // Args built here start in dashboard mode, while DateSelectorClickListener builds its own
        // copy with this flag set to false.
        argsBuilder.arguments.put("dashboardMode", true)
        argsBuilder.arguments.put("widgetName", widgetModelId)
    }

    override fun setDefinition(widgetDefinition: RuntimeWidgetDefinition) {
        super.setDefinition(widgetDefinition)

        val defaultCalendarType = if (widgetDefinition.isDefaultFiscal()) {
            CalendarType.FISCAL
        } else {
            CalendarType.CALENDAR
        }

        var customFilterPresets = widgetDefinition.customFilterPresets
        // A list holding only "allTime" counts as no custom presets. For example, ["allTime"]
        // becomes an empty array, while ["allTime", "x"] is kept as it is.
        if (customFilterPresets.size == 1 && customFilterPresets[0] == "allTime") {
            customFilterPresets = emptyArray()
        }

        argsBuilder.arguments.put("enableRelative", widgetDefinition.isRelativeEnable())
        argsBuilder.arguments.put("enablePreset", widgetDefinition.isPresetEnable())
        argsBuilder.arguments.put("enableAbsolute", widgetDefinition.isAbsoluteEnable())
        val dateTitle = widgetDefinition.getTitle("")
        // If the title is null, this throws before "dateTitle" and the later keys are written, but
        // the three enable flags above have already been stored.
        if (dateTitle == null) {
            throw IllegalArgumentException("Argument \"dateTitle\" is marked as non-null but was passed a null value.")
        }
        argsBuilder.arguments.put("dateTitle", dateTitle)

        argsBuilder.arguments.put("enableCalendarTypeChange", widgetDefinition.isAllowCalendarSwitch())
        argsBuilder.arguments.put("defaultCalendarType", defaultCalendarType)
        argsBuilder.arguments.put("customFilterPresets", customFilterPresets)
    }

    override fun createWidgetView(context: Context, parent: ViewGroup, index: Int, widthSpan: Int, sizeVariantName: String): WidgetView {
        val widgetViewList = widgetViews

        // A view is created only once per index. Later calls return the cached view, even if
        // widthSpan or the size variant has changed.
        if (widgetViewList[index] == null) {
            // The width maps to a mode of 0, 1 or 2. For "normal", span 1 gives 0, span 2 gives 1
            // and anything else gives 2. For other variants, span 7 gives 0, span 8 gives 1 and
            // span 9 gives 2.
            val minWidthMetric = if (sizeVariantName == "normal") {
                when (widthSpan) {
                    1 -> 0
                    2 -> 1
                    else -> 2
                }
            } else {
                when {
                    widthSpan <= 7 -> 0
                    widthSpan <= 8 -> 1
                    else -> 2
                }
            }
            widgetViewList.put(index, DateSelectorView(context, this, minWidthMetric))
        }

        return widgetViewList[index] as DateSelectorView
    }

    override fun onResult(widgetPublisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        // setSelectedValues reads this flag later, and it is absent until the first result
        // arrives.
        argsBuilder.arguments.put("isNewDateVersion", widgetPublisher.isNewDateVersion)

        val rangeDate = DateRuntimeHelper.getAbsoluteRangeLimit(resultMessage.getJsValue())

        rangeDate.fromDate.epochMillis.let {
            // A non-positive limit falls back to January 1, 1970 in the default time zone. Month 0
            // is January, and the current time of day is kept because only year, month and day are
            // set.
            if (it > 0) {
                argsBuilder.arguments.put("absoluteFromLimit", it)
            } else {
                val calendar = Calendar.getInstance()
                calendar.set(1970, 0, 1)
                argsBuilder.arguments.put("absoluteFromLimit", calendar.timeInMillis)
            }
        }
        rangeDate.toDate.epochMillis.let {
            if (it > 0) {
                argsBuilder.arguments.put("absoluteToLimit", it)
            } else {
                // Defaults to December 31, five years from now
                argsBuilder.arguments.put("absoluteToLimit", Calendar.getInstance().let {
                    // Month 11 is December because Calendar months start at 0. As with the lower
                    // limit, the current time of day is kept.
                    it.set(it.get(Calendar.YEAR) + 5, 11, 31)
                    it.timeInMillis
                })
            }
        }
    }

    // Stores the selected operator and range, then refreshes the views.
    override fun onSelection(widgetPublisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
        // An unknown operator throws before anything is stored, so the previous operator and range
        // stay in place.
        val operator = DateFilterOperator.convert(selectionMessage.getFilterOperator())
        if (operator == null) {
            throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
        }
        argsBuilder.arguments.put("operator", operator)

        val selectedRange: String? = DateRuntimeHelper.buildSelectedRange(host, widgetPublisher.getLastResultMessage(), selectionMessage.getResultData().getJsValue())
        if (selectedRange == null) {
            throw IllegalArgumentException("Argument \"defaultDateRange\" is marked as non-null but was passed a null value.")
        }
        // This is stored only after both values are known to be non-null, so a failure leaves the
        // map without a half-updated selection.
        argsBuilder.arguments.put("defaultDateRange", selectedRange)

        // The views are refreshed later on the handler's looper, after this callback returns, not
        // inline.
        handler.post(DispatchRunnable(this, 29))
    }

    /** Re-applies the widget's background to each of its views and redraws their selectors. */
    override fun reset() {
        for (i in 0 until widgetViews.size()) {
            applyBackground(widgetViews.valueAt(i))
        }
        updateViews()
    }

    fun updateViews() {
        val dashboardHost = dashboardHost
        // Without a host nothing is dispatched, and "componentName" keeps its old value.
        when (dashboardHost) {
            null -> {
            }
            else -> {

                argsBuilder.arguments.put("componentName", getSelectedValue())

                val args = DateSelectorArgs(argsBuilder.arguments)

                // This single args object and dispatcher are shared by every view in this pass.
                val t = TaskDispatcher(14, this, args)

                widgetViews.let {
                    val size = it.size()
                    for (i in 0 until size) {
                        (it.valueAt(i) as WidgetView?)?.let {
                            t.dispatch(it)
                        }
                    }
                }
            }
        }
    }

    override fun setSelectedValues(waveSelectedValues: WaveSelectedValues) {
        // The flag comes from onResult and is null if no result has arrived yet.
        val dateFilterArray = DateRuntimeHelper.buildDateRangeArray(waveSelectedValues.selectedDateRange, argsBuilder.arguments["isNewDateVersion"] as Boolean?)

        val jsValue = JSRuntimeSelectionHelper.createRangeSelector(AppUtils.parseJsonList(dateFilterArray))
        // If there is no publisher, the selection is dropped without notice.
        publisher?.let {
            it.getStepConnector().invokeSelection(jsValue)
        }
    }

    override fun onShown() {
        // The host is cast to DashboardController, so any other host type throws
        // ClassCastException here. A null host or fragment manager skips the cleanup.
        dashboardHost?.let {
            (it as DashboardController).childFragmentManager?.let { fragmentManager ->
                widgetViews.let {
                    val size = it.size()
                    for (i in 0 until size) {
                        (it.valueAt(i) as DateSelectorView?)?.let {
                            // Each fragment still held in a view's selector container is removed
                            // in its own transaction.
                            fragmentManager.findFragmentById(it.getDateSelectorId())?.let {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.remove(it)
                                transaction.commit()
                            }
                        }
                    }
                }
            }
        }
        // The base class runs after the removals are committed, but commit() only schedules them
        // and does not apply them at once.
        super.onShown()
    }

}

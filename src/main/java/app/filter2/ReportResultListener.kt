/*
 * Turns each widget result into view model state in a fixed order. The report summary is posted
 * first, then either an error event or a new table widget, then the perf result events. Last, in
 * report mode only, the list of report filters is rebuilt from the result's final query. It writes
 * to the shared ReportViewModel and also stores the filters state on its engine, which the filter
 * step then reads from. The binding and selection callbacks do nothing.
 */
package app.filter2

import app.analytics.TimedWidget
import app.bridge2.JsonUtil
import app.filter.ReportFilterItem
import app.filter.ReportSummaryData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.shared.AssetType
import pivot.table.TableWidgetFactory

/**
 * Widget publisher callback that updates the report summary, the report widget and, in report
 * mode, the report filters of the [ReportViewModel] from a widget's results.
 *
 * @see WidgetResultListener
 */
class ReportResultListener(private val viewModel: ReportViewModel) : JSRuntimeWidgetPublisher.Callback {
    override fun onResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        val widgetId = publisher.widgetId
        val perfLogger = viewModel.perfLogger
        // Paired with endResultProcess for the same widgetId below; both calls run for error
        // results too, and the end call always passes true.
        perfLogger.startResultProcess(widgetId) // log result process START perf event

        val filterField = viewModel.reportSummary
        val reportEngine = viewModel.engine
        filterField.postValue(resultMessage.let {
            // Error results and results with empty data post an empty label list with the all-data
            // flag set to true, and skip the script calls.
            if (it.isError || it.resultData.isEmpty) {
                return@let ReportSummaryData(emptyList(), true)
            }
            val eClairGlobal = reportEngine.reportUtil()
            val metadataResult = eClairGlobal.call("getReportSummaryInfo", it.jsValue)
            val labels = metadataResult.toStringList()
            // The early return above means isError is false here, so the flag comes from the query
            // result's isShowingAllData.
            val isAllDataShowing = it.isError || it.jsValue.call("getResult").call("getQueryResult")
                .call("isShowingAllData").asBoolean()
            return@let ReportSummaryData(labels, isAllDataShowing)
        })

        // An error posts ERROR_RUN_REPORT and builds no widget; the perf events and the
        // report-mode filter step below still run.
        if (resultMessage.isError) {
            viewModel.errorState.postValue(ReportErrorEvent(ReportErrorState.ERROR_RUN_REPORT))
        } else {
            // Lazily create timed widget
            if (viewModel.timedWidget == null) viewModel.timedWidget = TimedWidget(AssetType.Report.toString()).also(TimedWidget::startFirstTimer)
            // The cast needs visualizationTypeState to hold a value; a null there makes the cast
            // throw before the widget is published.
            TableWidgetFactory.create(
                viewModel.engine.visualizationTypeState.value as VisualizationType,
                publisher, resultMessage, true
            ).also {
                viewModel.timedWidget?.stopFirstTimer(resultMessage.recordCount)
                viewModel.widgetFlow.d(it)
            }
        }

        perfLogger.endResultProcess(widgetId, true) // log result process END perf event

        // log all result process END perf event
        perfLogger.onAllResultProcessEnd()

        if (viewModel.isReportMode) {
            viewModel.engine.run {
                val finalQuery = resultMessage.finalQuery
                val eClair = this.reportUtil()
                // The script combines the final query's chart filters and linked filters into a
                // filters state, which is kept on the engine before its filters are read.
                val filtersState = eClair.call(
                    "getFiltersState",
                    finalQuery.get("chartFilters").unwrap(),
                    finalQuery.get("linkedFilters").unwrap()
                )
                this.filtersState = filtersState
                val reportFilters = filtersState.call("getFilters")
                // Every index from 0 to length minus one is read. mapNotNull then drops filters
                // with an empty columnName, filters whose type is not LINKED, CUSTOM, SCOPE,
                // STANDARDDATE or STANDARD, and LINKED or CUSTOM filters with an empty operator.
                val filterToReportFilterItem = (0 until reportFilters.length()).map {
                    reportFilters.getAt(it)
                }.mapNotNull { filter ->
                    val columnName = filter.get("columnName").asString().ifEmpty { null }
                    if (columnName != null) {
                        val filterType = filter.get("type").asString()
                        val eBounds = this.filterUtil
                        val reportFilterItem = if (filterType == "LINKED" || filterType == "CUSTOM") {
                            val operatorString =
                                filter.get("filter").get("operator").asString().ifEmpty { null }
                            if (operatorString != null) {
                                val isRunPageEditable = filter.get("isRunPageEditable").asBoolean()
                                val isReadOnly = !isRunPageEditable
                                val isLocked = filterType == "LINKED"
                                val operatorPredicate = eBounds.value.call(
                                    "getFilterPredicate",
                                    filter,
                                    this.reportUtil().call("getReportTypeMetadata"),
                                    filter.get("operator")
                                ).asString()
                                val filterValue = filter.get("value").asString()
                                // Editable needs run-page editability, an unlocked filter and
                                // isDeletable. A CUSTOM filter with isRunPageEditable and
                                // isDeletable both true is editable, while a LINKED filter with
                                // the same flags is locked and not editable.
                                val editable =
                                    isRunPageEditable && !isLocked && filter.get(
                                        "isDeletable"
                                    ).asBoolean()
                                val filterConfig = this.filterConfigFor(filter, filterType)
                                return@mapNotNull ReportFilterItem(
                                    filterName = columnName,
                                    filterOperatorPredicate = operatorPredicate,
                                    filterColumnType = filterType,
                                    isEditable = editable,
                                    filterOperator = operatorString,
                                    filterValue = filterValue,
                                    isReadOnly = isReadOnly,
                                    isLocked = isLocked,
                                    filterConfig = filterConfig,
                                    ceosFilter = filter,
                                )
                            } else { return@mapNotNull null }
                        } else if (filterType == "SCOPE" || filterType == "STANDARDDATE" || filterType == "STANDARD") {
                            // Filters of these three types are never editable, locked or read-only
                            // and carry an empty operator; only STANDARDDATE replaces its value.
                            var filterValue = filter.get("value").asString()
                            if (filterType == "STANDARDDATE") {
                                val startDate = filter.get("filter").get("startDate").orNull()?.asString()
                                val endDate = filter.get("filter").get("endDate").orNull()?.asString()
                                val durationValue =
                                    filter.get("filter").get("durationValue").orNull()?.asString()
                                // The date value becomes the JSON of a list that holds one list of
                                // startDate, endDate and durationValue in that order, with missing
                                // entries as null.
                                filterValue = JsonUtil.toJson(listOf(listOf(startDate, endDate, durationValue)))
                            }

                            val filterOperatorPredicate = eBounds.value.call(
                                "getFilterPredicate", filter,
                                this.reportUtil().call("getReportTypeMetadata"),
                                filter.get("operator")
                            ).asString()
                            val filterConfig = this.filterConfigFor(filter, filterType)
                            ReportFilterItem(
                                filterName = columnName,
                                filterOperatorPredicate = filterOperatorPredicate,
                                filterColumnType = filterType,
                                isEditable = false,
                                filterOperator = "",
                                filterValue = filterValue,
                                isLocked = false,
                                isReadOnly = false,
                                filterConfig = filterConfig,
                                ceosFilter = filter,
                            )
                        } else {
                            return@mapNotNull null
                        }
                        return@mapNotNull reportFilterItem
                    } else {
                        return@mapNotNull null
                    }
                }

                // The list replaces the report filters even when every filter was dropped and the
                // list is empty.
                viewModel.setReportFilters(filterToReportFilterItem)
            }
        }
    }

    /**
     * Binding needs no work here; this callback and onSelection are empty.
     */
    override fun onWidgetBinding(publisher: JSRuntimeWidgetPublisher) {
    }

    override fun onSelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
    }
}

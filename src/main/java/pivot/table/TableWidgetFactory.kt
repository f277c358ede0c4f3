/*
 * Builds the table widget for a runtime result. It reads the table parameters from the publisher's
 * widget definition, switches the fit mode to fill-parent for report API results, and then picks
 * the implementation from the visualization type. Values and comparison tables both handle report
 * results, while pivot tables refuse them, and any other type throws
 * UnsupportedOperationException.
 */
package pivot.table

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.table.TableWidgetParameters

class TableWidgetFactory {
    companion object {
        fun create(
                visualizationType: VisualizationType,
                widgetPublisher: JSRuntimeWidgetPublisher,
                resultMessage: JSRuntimeResultMessage,
                isDashboardReportAPIResult: Boolean
        ): TableWidgetBase {
            val tableWidgetParameters =
                    TableWidgetParameters(widgetPublisher.runtimeWidgetDefinition.values)
            if (isDashboardReportAPIResult) {
                // The override is set before any widget is built, so whichever widget is created
                // gets the fill-parent mode.
                tableWidgetParameters.overridingFitMode = TableWidgetParameters.FitMode.FillParent
            }
            return when (visualizationType) {
                VisualizationType.valuestable ->
                        ValuesTableWidget(
                                resultMessage,
                                tableWidgetParameters,
                                isDashboardReportAPIResult
                        )
                VisualizationType.comparisontable ->
                        CompareTableWidget(
                                resultMessage,
                                tableWidgetParameters,
                                isDashboardReportAPIResult
                        )
                VisualizationType.pivottable -> {
                    // Report results reach this branch with the fit mode already changed, and are
                    // refused here.
                    if (isDashboardReportAPIResult) {
                        throw UnsupportedOperationException(
                            "Unsupported type " + visualizationType + " for OA report"
                        )
                    }
                    // The pivot builder takes no report flag, because only non-report results get
                    // this far.
                    PivotTableBuilder(resultMessage, tableWidgetParameters)
                }
                else -> throw UnsupportedOperationException("Unsupported type " + visualizationType)
            }
        }
    }
}

/*
 * Loads the report description and publishes its title, analytics session update and page marker.
 * It then loads details on the worker dispatcher, marks loading done and connects JS runtime
 * widget publishers to result listeners. A global filter subscriber is attached only when the view
 * model is not in report mode. A second publisher built from the chart config is created only when
 * the report has a chart.
 */
package app.filter2

import android.support.v4.media.session.a_2
import app.explorer.filter.SwitchLambda
import app.filter.ReportSummaryData
import app.page.Page
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeGlobalFilterSubscriber
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.network.model.ReportFormat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Loads the report, and any failure along the way other than cancellation ends in ReportErrorState
 * rather than propagating to the caller.
 */
class ReportLoadLambda(private val viewModel: ReportViewModel) {

    public final suspend operator fun invoke() {
        try {
            val loadReport = viewModel.describeReport()
            viewModel.titleState.setValue(loadReport.attributes.reportName)
            viewModel.analyticsSession?.updateReport(loadReport)
            viewModel.perfLogger.setPageMarker(
                Page(
                    pageId = loadReport.attributes.reportName.ifBlank { null } ?: loadReport.attributes.reportId,
                    pageType = "Report",
                    pageSubType = "reports:native"
                )
            )
            // Matrix and multi-block reports are not supported; the thrown errors end up in the error state below.
            when (loadReport.reportFormat) {
                ReportFormat.MATRIX -> throw MatrixReportNotSupported
                ReportFormat.MULTI_BLOCK -> throw MultiBlockReportNotSupported
                else -> {
                    // The call suspends until the details finish loading, so the loaded state
                    // below is set only after they exist.
                    withContext(viewModel.workerDispatcher) {
                        viewModel.loadReportDetails(loadReport, viewModel.args.reportId())
                    }
                }
            }
            // The loaded state is set before the publishers are built, so a failure while building
            // them still replaces it with ReportErrorState.
            viewModel.loadingState.setValue(ReportLoadedState)
            viewModel.summaryData.setValue(ReportSummaryData(emptyList(), true))
            val reportEngine = viewModel.getEngine()
            var createWidgetPublisher = JSRuntimeWidgetPublisher.createWidgetPublisher(
                reportEngine.runtimeHolder.value,
                reportEngine.config
            )
            // createWidgetPublisher may return null. In that case no listener is subscribed and
            // widgetPublisher is stored as null.
            createWidgetPublisher?.subscribe(ReportResultListener(viewModel))
            viewModel.widgetPublisher = createWidgetPublisher
            if (!viewModel.isReportMode) {
                val engine = viewModel.getEngine()
                val callback = SwitchLambda(viewModel, 5)
                val subscriber = JSRuntimeGlobalFilterSubscriber.getSubscriber(DateItem(engine, callback))
                // The subscriber is stored on the engine even when it is null. Only a non-null one
                // is added to the runtime; a null one is logged instead.
                engine.subscriber = subscriber
                if (subscriber == null) {
                    a_2.x(
                        engine,
                        "setReportFilterCallback",
                        "Failed to create Global Filter subscriber",
                        null
                    )
                } else {
                    engine.runtimeHolder.value.addSubscriber(subscriber)
                }
            }
            if (loadReport.hasChart) {
                val chartEngine = viewModel.getEngine()
                // This uses the chartConfig rather than config and feeds WidgetResultListener. The
                // result is stored separately as secondaryWidgetPublisher.
                var createWidgetPublisher2 = JSRuntimeWidgetPublisher.createWidgetPublisher(
                    chartEngine.runtimeHolder.value,
                    chartEngine.chartConfig
                )
                createWidgetPublisher2?.subscribe(WidgetResultListener(viewModel))
                viewModel.secondaryWidgetPublisher = createWidgetPublisher2
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            var apiException = e as? ApiException
            // Only an ApiException flagged as an API gap error records this session attribute.
            // Every other failure goes straight to the perf logger error and the error state.
            if (apiException != null && apiException.isApiGapError) {
                viewModel.analyticsSession?.attributes?.put(
                    "Viewed API Gap Error",
                    "Yes"
                )
            }
            viewModel.perfLogger.onError()
            viewModel.loadingState.setValue(ReportErrorState(e))
        }
    }
}

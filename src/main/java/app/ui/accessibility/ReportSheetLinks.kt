package app.ui.accessibility

import app.filter2.ReportFilterViewModel
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment

/** The report fragment's view model, under the name the chart sheet's callback reads it by. */
internal val OAReportFragment.viewModel: ReportFilterViewModel
    get() = reportViewModel

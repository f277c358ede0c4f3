package report

/** The report screen view model base that ReportViewModel extends. */
typealias BaseReportViewModel = app.filter2.ReportFilterViewModel

package app.filter2

/** The report view model that FilterViewModel and this package's listeners work with. */
typealias ReportViewModel = report.ReportViewModel

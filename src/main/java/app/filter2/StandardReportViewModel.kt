package app.filter2

/** The report screen's view model when the report lens is off (ReportViewModelFactory). */
typealias StandardReportViewModel = FilterViewModel

package app.filter2

/** The report view model that FilterViewModel and this package's listeners work with. */
typealias ReportViewModel = report.ReportViewModel

/** The one-off messages the report screen shows, under the name the favorite coroutine posts to. */
val ReportViewModel.messages get() = errorMessageState

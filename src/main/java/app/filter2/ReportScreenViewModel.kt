package app.filter2

/** The report screen's view model type, as the report fragments ask the factory for it. */
typealias ReportScreenViewModel = ReportFilterViewModel

/**
 * The report lens' view model (flag "oa.reportLens"): FilterViewModel, the one that runs the
 * report through the runtime's DirectReport export (isReportMode false).
 */
typealias CategoryViewHolder = FilterViewModel

package app.filter2

/** The load state of a report screen: ReportEmptyState, ReportLoadedState or ReportErrorState. */
abstract class ReportEvent

package records

/** What a TransitionObserver is handed with a loaded bitmap. */
interface RecordStatsFormatter

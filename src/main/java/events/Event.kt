package events

/** The app's one-shot LiveData event, named here without its type argument (ReportViewModel). */
typealias Event = event.Event<Any?>

package executor

/** The work priority that report code hands to the runtime executor (see DateRuntimeHelper). */
typealias WorkPriority = prioritycoroutine.AnchorView

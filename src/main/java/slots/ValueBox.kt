package slots

/** The latest value of one combined flow; any value, null until the flow emits. */
typealias ValueBox = Any

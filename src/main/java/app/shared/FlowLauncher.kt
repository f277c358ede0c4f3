package app.shared

/** Holds the interval in milliseconds between launches of a flow. */
class FlowLauncher(val intervalMillis: Long)

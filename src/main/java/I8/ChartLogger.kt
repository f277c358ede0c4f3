package I8

/** The logger that the charts write to, set in V2.LogConfig at start. */
class ChartLogger

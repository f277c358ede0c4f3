package V2

import I8.ChartLogger

/** The charts' logging settings: their logger and whether it logs. */
object LogConfig {
    @JvmStatic
    var logger: ChartLogger? = null

    @JvmStatic
    var loggingEnabled: Boolean = false
}

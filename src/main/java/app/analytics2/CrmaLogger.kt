package app.analytics2

import app.analytics.DashboardSummaryEvent
import java.util.logging.Level
import java.util.logging.Logger

class CrmaLogger : Logger("CRMA App", null) {

    override fun logp(level: Level, className: String?, methodName: String?, msg: String?, thrown: Throwable?) {
        super.logp(level, className, methodName, msg, thrown)

        // skip fine-grained logs
        if (level.intValue() < Level.INFO.intValue()) return

        // A null class, method or message appears as the text "null".
        val log = "$className:$methodName $msg"
        logs.put(log)
    }

    /** A new summary of the use of the dashboard being opened. */
    fun newDashboardSummary() = DashboardSummaryEvent()
}

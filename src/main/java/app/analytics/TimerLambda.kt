/*
 * Stores duration under key in widgetCounts unless already present, then returns milliseconds
 * elapsed since currentTimeMs.
 */
package app.analytics

class TimerLambda(
    val dashboard: ReportDashboard,
    val key: String,
    val duration: Int,
    val currentTimeMs: Long
) : Function1<String, Long> {
    override fun invoke(it: String): Long {
        dashboard.widgetCounts.putIfAbsent(key, duration)
        return System.currentTimeMillis() - currentTimeMs
    }
}

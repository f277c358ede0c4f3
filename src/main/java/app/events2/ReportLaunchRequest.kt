/*
 * Carries the id of a report to open as one value.
 */
package app.events2

data class ReportLaunchRequest(
    val reportId: String,
)

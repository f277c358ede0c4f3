/*
 * Holds report-view attributes seeded with the entry point; updateReport adds the report type,
 * sets target and marks reported.
 */
package app.analytics

import app.page.Page
import com.salesforce.easdk.impl.network.model.OAReportDescribe

class ReportSummary(entryPoint: String) {
    val attributes: MutableMap<String, String> = mutableMapOf(
        "Entry Point" to entryPoint,
        "Refreshed Report" to "No",
        "Used Link Action" to "No",
        "Used Sort" to "No",
        "Viewed Downgraded Report" to "No",
        "Viewed API Gap Error" to "No",
    )
    val startTime = System.currentTimeMillis()
    var reported = false;
    fun updateReport(report: OAReportDescribe) {
        val reportType = report.reportFormat.analyticName
        // Type is absent from attributes until a report arrives.
        this.attributes["Type"] = reportType;
        // A blank report name falls back to the report id, so a name made only of spaces yields
        // the id.
        val key = (report.attributes.reportName.takeIf { it.isNotBlank()
        } ?: report.attributes.reportId);
        this.target = Page(
            entity = key,
            entityType = "Report",
            context = "reports:native"
        )
        this.reported = true
    }
    var target: Page? = null;
}

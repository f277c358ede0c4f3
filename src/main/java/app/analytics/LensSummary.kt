/*
 * Timed explorer summary whose attribute map starts from fixed defaults; updateAttribute can
 * change only these fifteen keys, and the target page comes from label and type.
 */
package app.analytics

import app.page.Page

class LensSummary() : AnalyticsEvent() {
    /**
     * Time Spent starts as the bucket for zero milliseconds until send() replaces it.
     */
    private val attributes = mutableMapOf(
        Pair("Changed Visualization", "No"),
        Pair("Chart: Made Selection", "No"),
        Pair("Entry Point", "Unknown"),
        Pair("Exploration Disabled", "No"),
        Pair("Modified Data", "No"),
        Pair("Modified Filters", "No"),
        Pair("Share Action", "None"),
        Pair("Sorted Measure", "No"),
        Pair("Time Spent", TimeSpentBuckets.bucketLabel(0L)),
        Pair("Used Action Framework", "No"),
        Pair("Used Details", "No"),
        Pair("Used Drill In", "No"),
        Pair("Used Undo/Redo", "No"),
        Pair("Visualization Type", "Unknown"),
        Pair("Viewed API Gap Error", "No"),
    )
    private val summaryName = "EA Explorer Summary"
    override fun getAttributes(): MutableMap<String, String> = attributes
    override fun getName(): String = summaryName
    var type: String = "Lens"

    /** The explored dataset's name, which the target page reads as label. */
    var title: String?
        get() = label
        set(value) {
            label = value
        }
    /**
     * Built on each call, so a title or type set after construction still reaches the page that
     * send() reports.
     */
    override fun getTarget(): Page = Page(entity = this.label, entityType = this.type)
}

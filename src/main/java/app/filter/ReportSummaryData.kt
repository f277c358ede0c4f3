package app.filter

/**
 * The report's summary rows, each a field name and its value, and whether the report shows all of
 * its data.
 */
data class ReportSummaryData(val rows: List<List<*>>, val isComplete: Boolean) {
    val items: List<List<*>> get() = rows
}

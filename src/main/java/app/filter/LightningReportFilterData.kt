/*
 * Holds a report's standard, custom and linked filter lists plus nullable boolean filter logic
 * text.
 */
package app.filter

data class LightningReportFilterData(
        val standardFilters: List<*>,
        val customFilters: List<*>,
        val linkedFilters: List<*>,
        val booleanFilterLogic: String?
)

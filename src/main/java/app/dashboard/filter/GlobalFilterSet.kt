/*
 * Collects a dashboard's own global filters and its external ones, and turns them into a text
 * summary for display. Each derived value is computed on its first read and cached. Only the
 * dashboard's own list decides whether filters count as enabled and whether there is a summary.
 * The external filters just add lines after the own ones, for example title "Filters" and one item
 * Region/West give "Filters\nRegion: West".
 */
package app.dashboard.filter

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem

/** The filter's shown value (its values text), as the summary writes it after the label. */
private val GlobalFilterItem.labelValue: String get() = values

class GlobalFilterSet(
    globalFilterItems: List<GlobalFilterItem>,
    externalGlobalFilterItems: List<GlobalFilterItem>,
    dashboardFilterTitle: String
) {
    @JvmField
    val globalFilterItems: List<GlobalFilterItem>
    @JvmField
    val externalGlobalFilterItems: List<GlobalFilterItem>
    @JvmField
    val dashboardFilterTitle: String

    init {
        this.globalFilterItems = globalFilterItems
        this.externalGlobalFilterItems = externalGlobalFilterItems
        this.dashboardFilterTitle = dashboardFilterTitle
    }

    /**
     * Own filters come first, then external ones, and the summary keeps that order.
     */
    @JvmField
    val combinedFilterItems: Lazy<List<GlobalFilterItem>> = lazy {
        globalFilterItems + externalGlobalFilterItems
    }

    /** Global filters are on while the dashboard has filters of its own. */
    val enabled: Lazy<Boolean> = lazy { globalFilterItems.isNotEmpty() }

    val filterSummary: Lazy<String> = lazy {
        // When the dashboard has no filters of its own, the summary is empty even if external
        // filters exist.
        if (globalFilterItems.isEmpty()) {
            ""
        } else {
            val result = StringBuilder()
            result.append(dashboardFilterTitle)
            for (filter in combinedFilterItems.value) {
                // Each filter adds one line in the form "label: values" after the title.
                result.append("\n").append(filter.label).append(": ").append(filter.labelValue)
            }
            result.toString()
        }
    }
}

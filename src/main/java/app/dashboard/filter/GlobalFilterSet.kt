package app.dashboard.filter

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem

/**
 * Holds the dashboard's own filter items, the external ones, and the title shown above their
 * summary.
 */
class GlobalFilterSet(
    globalFilterItems: List<GlobalFilterItem>,
    externalGlobalFilterItems: List<GlobalFilterItem>,
    dashboardFilterTitle: String
) {
    val globalFilterItems: List<GlobalFilterItem>
    val externalGlobalFilterItems: List<GlobalFilterItem>
    val dashboardFilterTitle: String

    init {
        this.globalFilterItems = globalFilterItems
        this.externalGlobalFilterItems = externalGlobalFilterItems
        this.dashboardFilterTitle = dashboardFilterTitle
    }

    /**
     * Own items come first, then external ones. The list is built once, on first access.
     */
    val combinedFilterItems: Lazy<List<GlobalFilterItem>> = lazy {
        globalFilterItems + externalGlobalFilterItems
    }

    val filterSummary: Lazy<String> = lazy {
        // The summary is empty whenever there are no own items, even if external items exist.
        if (globalFilterItems.isEmpty()) {
            ""
        } else {
            val result = StringBuilder()
            result.append(dashboardFilterTitle)
            // Each item goes on its own line after the title. For example, "Filters" plus
            // Region=West gives "Filters\nRegion: West".
            for (filter in combinedFilterItems.value) {
                result.append("\n").append(filter.label).append(": ").append(filter.labelValue)
            }
            result.toString()
        }
    }
}

package home.list.viewmodel

import com.salesforce.easdk.impl.data.home.HomeListItem

/**
 * One page state of the home asset list: the items, whether a paging footer follows them (more
 * pages to load), whether the list scrolls back to the top when it is shown, and what the list
 * shows (picking or not, dashboards or not).
 */
data class HomeListItems(
    val items: List<HomeListItem>,
    val appendNextPage: Boolean = false,
    val scrollToTop: Boolean = false,
    /** Whether the list is picking assets (a carousel shows its tiles for opening, not picking). */
    val isSelectingMode: Boolean = false,
    /** Whether the items are dashboards. */
    val isDashboardsType: Boolean = false
) {
    val entries: List<HomeListItem>
        get() = items

    /** Rows shown: the items, plus the footer when another page can be loaded. */
    fun itemCount(): Int = items.size + if (appendNextPage) 1 else 0

    fun count(): Int = itemCount()

    /** Position of the paging footer, or null when there is none. */
    fun headerIndex(): Int? = if (appendNextPage) items.size else null

    /** Position of the paging footer, or -1 when there is none. */
    fun footerIndex(): Int = headerIndex() ?: -1

    companion object {
        val EMPTY = HomeListItems(emptyList())
    }
}

/*
 * Base for one filter list row: a section type plus an optional filter item.
 */
package app.explorer.filter

import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem

abstract class FilterItemRow(val itemType: SectionType, val item: ExplorerFilterItem? = null)

/*
 * Describes a header cell's text and styling, together with its sort state and flags marking
 * pivot-row sort cells and custom formula columns. isSortedColumn is derived from sort, and the
 * companion exposes it as a static function that takes the content as a parameter.
 */
package com.salesforce.easdk.impl.data.table

import android.graphics.Typeface
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn

data class HeaderTextCellContent(override val displayValue: String,
                                 override val gravity: Int,
                                 override val contentColor: Int,
                                 override val textSize: Int,
                                 override val typeface: Typeface,
                                 override val maxNumOfLines: Int = 1,
                                 val sort: JSInsightsRuntimeColumn.Sort = JSInsightsRuntimeColumn.Sort.None,
                                 val isPivotRowSortCell: Boolean = false,
                                 val isCustomFormulaColumn: Boolean = false,
)
    : TextCellContentInterface
{
    // Computed on first access and then cached. Because sort is a val, the cached result cannot go
    // stale; any sort other than None, in either direction, counts as sorted.
    val isSortedColumn: Boolean by lazy {
        sort != JSInsightsRuntimeColumn.Sort.None
    }

    // @JvmStatic lets Java callers call sortedColumn on the class itself, without going through
    // Companion.
    companion object {
        /** isSortedColumn, as the merged lazy-value dispatch (ActionDispatcher kind 8) reads it. */
        @JvmStatic
        fun sortedColumn(content: HeaderTextCellContent): Boolean = content.isSortedColumn
    }
}

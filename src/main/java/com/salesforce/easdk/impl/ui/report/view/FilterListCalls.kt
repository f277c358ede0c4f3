/*
 * Swaps in a new FilterListEvent over the items, then redraws every row.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.annotation.SuppressLint
import app.chart.picker.FilterAdapter
import app.filter.FilterListEvent

/** Shows [items] as the adapter's filters. */
@SuppressLint("NotifyDataSetChanged")
internal fun FilterAdapter.submitList(items: List<*>) {
    filters = FilterListEvent(items)
    // No diff is computed, so the full refresh is what makes the new filters appear.
    notifyDataSetChanged()
}

/*
 * Fetches the data a filter selector needs for one item by calling a query method on the explorer,
 * parsing the returned rows and writing the result into the item; which query runs depends on the
 * item's type. FilterUpdateRunner calls it on the IO dispatcher.
 */
package app.explorer.filter

import android.support.v4.media.session.a_2
import app.collection.ui.CollectionUtils
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.UnknownExplorerFilterItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.FilterQueryUpdate(item: ExplorerFilterItem, dataSource: FilterDetailFormatter) {
    when (item) {
        is DimensionExplorerFilterItem -> {
            with(ExplorerItemState(dataSource.explorer, item)) {
                val response = explorer.callMethod("getSearchQueryForValuesInDimensionWithTerm",
                        lensId,
                        item.columnName,
                        item.searchTerm)
                        .toString()
                        .let { parseRows(it) }
                // A set of the current values, used to mark which returned names start out
                // selected.
                val existingSelections = item.values.toSet()
                val names = response.asSequence().map(this::lazyRemapToEmpty).toMutableList()
                // Move the "null" entry to the front of the list
                val nullIndex = names.indexOfFirst { it == "null" }
                // Example: names A, null, B become null, A, B; with current values {B}, only B is
                // marked selected.
                if (nullIndex >= 0) {
                    names.add(0, names.removeAt(nullIndex))
                }
                item.availableSelections = names
                        .map { name -> WaveValue(name, name in existingSelections) }
            }
        }
        is AggregateExplorerFilterItem -> {
            with(ExplorerItemState(dataSource.explorer, item)) {
                val response = explorer.callMethod("getMinMaxQueriesForAggregateMeasure", lensId, item.columnName)
                        .asList()
                        .map { parseRows(it) }
                // Only a two-element result updates the item, with the first and second parsed
                // lists in that order; any other size leaves it unchanged.
                if (response.size == 2) {
                    updateAggregatesQueryData(response[0], response[1])
                }
            }
        }
        is MeasureExplorerFilterItem -> {
            with(ExplorerItemState(dataSource.explorer, item)) {
                val response = explorer.callMethod("getMinMaxQueryForMeasure", lensId, item.columnName)
                        .let { parseRows(it.toString()) }.firstOrNull()

                // With no rows the item is unchanged; otherwise the first row's _min and _max
                // become its absolute range.
                response?.apply {
                    item.updateAbsolute(CollectionUtils.getNumber("_min", this), CollectionUtils.getNumber("_max", this))
                }
            }
        }
        is DateExplorerFilterItem -> {
            with(ExplorerItemState(dataSource.explorer, item)) {
                val response = explorer.callMethod("getMinMaxQueriesForDateDimension", lensId, item.columnName)
                        .let { parseRows(it.toString()) }
                // The multiplication is done in Long because the right side is converted first,
                // and a missing row or value becomes 0. Example: a _min of 1500 becomes 1500000.
                val min = 1000 * (response.firstOrNull()?.let { CollectionUtils.getNumber("_min", it) } ?: 0).toLong()
                val max = 1000 * (response.firstOrNull()?.let { CollectionUtils.getNumber("_max", it) } ?: 0).toLong()

                // Limits change only when both results are positive, so a missing row or value
                // leaves them as they were.
                if (min > 0 && max > 0) {
                    item.updateLimits(min, max)
                }
            }
        }
        is UnknownExplorerFilterItem -> a_2.x(this, "updateQueryData", "Unknown filter type", null)
    }
}

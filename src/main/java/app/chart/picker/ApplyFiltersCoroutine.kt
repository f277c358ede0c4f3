/*
 * Diffs the adapter's current filters against a new list on Dispatchers.Default, then, back on the
 * caller's context, swaps the list in and replays the changes through KeyStoreWrapper(adapter,
 * 29).
 */
package app.chart.picker

import androidx.recyclerview.widget.DiffUtil
import app.filter.FilterListEvent
import app.lock.KeyStoreWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyFiltersCoroutine(
    val adapter: FilterAdapter,
    val filters: FilterListEvent
) {
    suspend fun applyFilters() {
        val diffResult = withContext(Dispatchers.Default) {
            return@withContext DiffUtil.calculateDiff(FilterDiffCallback(adapter.filters, filters))
        }

        // Must come after the diff, which read the old list, and before dispatch, so the adapter
        // already reports the new count when notifications arrive.
        adapter.filters = filters

        diffResult.dispatchUpdatesTo(KeyStoreWrapper(adapter, 29))
    }
}

/*
 * Replaces an AssetTileAdapter's items with a new HomeListItems. It diffs the old list against the
 * new one on the default dispatcher, then stores the new state and dispatches the changes.
 */
package home.assets

import app.chart.picker.FilterDiffCallback
import androidx.recyclerview.widget.DiffUtil
import home.list.viewmodel.HomeListItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAdapterLambda(private val adapter: AssetTileAdapter, private val state: HomeListItems) {
    suspend fun CoroutineScope.update() {
        // The diff is computed off the main thread, then dispatched to the adapter
        val diffResult = withContext(Dispatchers.Default) { DiffUtil.calculateDiff(FilterDiffCallback(adapter.state, state)) }
        // State is swapped before dispatching so that rows rebound by the diff read the new items.
        adapter.state = state
        diffResult.dispatchUpdatesTo(adapter)
        if (adapter.state.scrollToTop) adapter.recyclerView?.scrollToPosition(0)
    }
}

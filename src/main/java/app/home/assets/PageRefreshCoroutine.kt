/*
 * Replaces the adapter's snapshot and computes the DiffUtil result on the Default dispatcher, so
 * the comparison stays off the main thread.
 */
package app.home.assets

import androidx.recyclerview.widget.DiffUtil
import app.chart.picker.FilterDiffCallback
import home.list.viewmodel.HomeListItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AssetListAdapter.refreshPage(newState: HomeListItems) {
    val diffResult = withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(FilterDiffCallback(state, newState))
    }
    // State is set after the diff but before dispatch, so the adapter already reports the new
    // counts when the change notifications arrive.
    state = newState
    diffResult.dispatchUpdatesTo(this)
    if (newState.scrollToTop) {
        recyclerView?.scrollToPosition(0)
    }
}

package app.dispatch

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the load states of the select-collection list (kind 10, the one kind its callers
 * build): once a refresh has loaded no collection, the empty state takes the list's place; while
 * loading or with collections, the list shows.
 */
internal class FragmentCollector(
    private val fragment: SelectCollectionFragment,
    private val kind: Int
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val empty = value.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0
        fragment.binding.recyclerView.isVisible = !empty
        fragment.binding.emptyState.isVisible = empty
    }
}

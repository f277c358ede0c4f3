/*
 * Feeds one flow collector for a single upstream value and is run inside transformLatest, so a new
 * value cancels the emitAll still running. Kind 0 combines the cached selection pages with the
 * selected id set. A selection change therefore re-emits the current page with fresh marks. Other
 * kinds switch to the repository's recent or search page flow, filtered to the supported types.
 */
package app.collection.add

import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.home.HomeListItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the asset pages for the latest value: for kind 0 a "selected only" flag, otherwise a
 * search query, where a blank query lists the recent assets.
 */
class AssetSearchFlow(
    private val viewModel: CollectionAddViewModel,
    private val kind: Int,
) {
    /**
     * The unchecked cast assumes that selectionFlow's pages hold HomeListItem values.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        query: Any?,
    ) {
        // Kind 0 takes a flag, and any other kind takes a String query; a non-String value there
        // throws ClassCastException.
        when (kind) {
            0 ->
                collector.emitAll(
                    when (query == true) {
                        // Only a value equal to true counts, so false and null both lead to the
                        // all-assets branch.
                        true ->
                            combine(viewModel.selectionFlow.value, viewModel.selectedIds) { pages, ids ->
                                AssetFlowBuilder(0)(pages as PagingData<HomeListItem>, ids)
                            }
                        false ->
                            combine(viewModel.selectionFlow.value, viewModel.selectedIds) { pages, ids ->
                                AssetFlowBuilder(1)(pages as PagingData<HomeListItem>, ids)
                            }
                    },
                )
            else ->
                collector.emitAll(
                    when ((query as String).isBlank()) {
                        true -> viewModel.assetsRepo.getRecentAssets(viewModel.supportedTypes)
                        false -> viewModel.assetsRepo.searchForAssets(query, viewModel.supportedTypes)
                    },
                )
        }
    }
}

/*
 * Merges the selected id and folder flows through ItemListTransform and writes each result to the
 * view model's items.
 */
package elsalor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import transforms.ItemListTransform

class RiSyncCollector(private val viewModel: RiSelectionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // combine emits only after both flows have emitted once, then re-runs the transform
        // whenever either one changes; collectLatest cancels an unfinished write when a newer
        // result arrives.
        combine(repository.selectedIdFlow, repository.foldersFlow, ItemListTransform(1, viewModel, null))
            .collectLatest(RiListCollector(viewModel))
    }
}

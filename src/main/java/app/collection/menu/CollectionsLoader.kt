/*
 * Collects the view model's paged collections with collectLatest, so a new emission cancels
 * handling of the previous one before CollectionsCollector submits it.
 */
package app.collection.menu

import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CollectionsLoader(private val fragment: CollectionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.collections().collectLatest(CollectionsCollector(fragment))
    }
}

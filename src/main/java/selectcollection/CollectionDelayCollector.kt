package selectcollection

import app.dispatch.FragmentCollector
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the fragment adapter's load states, waits until 200 ms pass with no newer state, skips
 * repeats, and then hands each state to FragmentCollector.
 */
internal class CollectionDelayCollector(private val fragment: SelectCollectionFragment) {
    suspend operator fun invoke() {
        fragment.adapter.loadStateFlow.debounce(200L).distinctUntilChanged().collect(FragmentCollector(fragment, 10))
    }
}

package selectcollection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import widget.state.PinnableLabelItem

/**
 * Feeds the view model's paging state to the fragment's adapter while the fragment is at least
 * STARTED. collectLatest cancels a pending submitData when newer PagingData arrives.
 */
internal class StartedStateCollector(private val fragment: SelectCollectionFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.state.collectLatest {
                fragment.adapter.submitData(it as PagingData<PinnableLabelItem>)
            }
        }
    }
}

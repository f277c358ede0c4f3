/*
 * While the fragment is at least STARTED, collects the view model's lens flow and submits each
 * value to the folder adapter. collectLatest cancels a pending submission when a newer value
 * arrives, and collection restarts each time the fragment returns to STARTED.
 */
package app.ralvevel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.salesforce.easdk.impl.ui.lens.save.view.RalveVelFragment

import kotlinx.coroutines.flow.collectLatest

class LensLifecycleCollector(
    private val fragment: RalveVelFragment
) {
    suspend operator fun invoke() = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.lensesFlow.collectLatest {
            fragment.folderAdapter.submitData(it)
        }
    }
}

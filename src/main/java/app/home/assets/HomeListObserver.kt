/*
 * Routes each of the controller's LiveData values to the list fragment, with the constructor kind
 * choosing which branch of onChanged runs. Items restart the adapter's page update and switch to
 * the list child, the loading flag switches to the loading child, an error fills the empty-state
 * view and shows the error child, and any other kind may show a toast. Null values change nothing.
 */
package app.home.assets

import android.widget.Toast
import androidx.lifecycle.Observer
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent
import event.Event
import home.list.viewmodel.HomeListError
import home.list.viewmodel.HomeListItems
import kotlinx.coroutines.launch
import model.ErrorStateModel

/**
 * A generic [Observer], which is the interface between the [AssetsQueryController] view model and the
 * [HomeListFragment]. Each instance is notified only about a specific type of event, defined by its
 * [kind].
 */
class HomeListObserver(private val fragment: HomeListFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        val fragment = fragment
        when (kind) {
            KIND_ERROR -> {
                val error = value as HomeListError?
                if (error != null) {
                    fragment.binding.emptyState.bindState(ErrorStateModel("", error.title, 8, error.message))
                    fragment.showChild(fragment.errorChildIndex.value)
                }
            }
            KIND_ITEMS -> {
                val items = value as HomeListItems?
                if (items != null) {
                    val adapter = fragment.binding.recyclerView.adapter as AssetListAdapter
                    // Replace any update that is still running with one for the new items.
                    adapter.updateJob?.cancel(null)
                    adapter.updateJob = adapter.scope.launch { adapter.refreshPage(items) }

                    // An empty list leaves the flipper on its current child, such as loading or
                    // error, yet the refresh spinner still stops and HomeListLoaded is still sent.
                    if (items.entries.isNotEmpty()) {
                        val assetListIndex = fragment.listChildIndex.value
                        fragment.showChild(assetListIndex)
                    }
                    fragment.binding.refreshLayout.isRefreshing = false
                    EventNotifier.notifyEvent(PageEvent.HomeListLoaded)
                }
            }
            KIND_LOADING -> {
                val loading = value as Boolean?
                if (loading == true) {
                    fragment.showChild(fragment.loadingChildIndex.value)
                }
            }
            else -> {
                // Ends without a toast when the event gives no content or the fragment is not
                // attached and has no context.
                val event = value as Event<HomeListError>?
                val error = event?.getContentIfNotHandled() ?: return
                val context = fragment.context ?: return
                Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {

        const val KIND_FLASH = 3
        const val KIND_ERROR = 2
        const val KIND_ITEMS = 0
        const val KIND_LOADING = 1
    }
}

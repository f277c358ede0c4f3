/*
 * Shows a paged list of collections, and each row holds its own paged list of assets. On each bind
 * it cancels the row's previous jobs and builds a fresh CollectionItemsAdapter. It feeds that
 * adapter the flow that assetsFlowProvider returns for the collection id. It then maps the inner
 * adapter's refresh load state onto the row's card, list and spinner.
 */
package app.collection.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.collection.menu.CollectionErrorMapper
import app.explorer.filter.SwitchLambda
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import app.ralvevel.FolderDiffCallback
import app.scripting.WeakValueProperty
import app.ui.binding.CollectionBaseBinding
import app.ui.binding.CollectionItemBinding
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import kotlin.coroutines.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CollectionsAdapter(
  private val rootViewScope: LifecycleCoroutineScope,
  private val assetsFlowProvider: (specificCollectionId: String?) -> Flow<PagingData<CollectionItem>>,
  callback: CollectionsView,
) : PagingDataAdapter<Collection, CollectionViewHolder>(DIFF_CALLBACK) {

  private val viewHolderCallback = CollectionsPresenter(this)
  internal val callback by WeakValueProperty(callback)

  override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
    // Null means a paging placeholder, so the row keeps its previous content and jobs.
    val collection = getItem(position) ?: return
    val assetsFlow = assetsFlowProvider(collection.id)
    val binding = holder.binding as CollectionItemBinding
    binding.apply {
      this.collection = collection
    }

    // Cancelling first stops a recycled holder from still feeding the previous collection's items
    // and load states into these views.
    holder.collectionJob?.cancel(null)
    holder.assetsJob?.cancel(null)

    val assetsAdapter = CollectionItemsAdapter(
      onItemClick = SwitchLambda(holder, 22),
      openContextMenu = a_2(1, holder, collection),
    )
    // collectLatest cancels an unfinished submitData when the flow emits newer PagingData.
    holder.collectionJob = holder.lifecycleOwner.launch {
      assetsFlow.collectLatest { assetsAdapter.submitData(it) }
    }
    binding.recyclerView.adapter = assetsAdapter
    holder.assetsJob = holder.lifecycleOwner.launch {
      // Debounce holds each load state for 200 ms and drops it if a newer one arrives, so a
      // refresh that finishes within 200 ms never shows the spinner; distinctUntilChanged then
      // skips repeated states.
      assetsAdapter.loadStateFlow
        .debounce(200L)
        .distinctUntilChanged()
        .collectLatest { builder ->
          holder.binding.recyclerView.adapter?.also { adapter ->
            when (val event = builder.refresh) {
              is LoadState.NotLoading -> {
                // Zero items after a finished refresh, as with an empty collection, shows the
                // empty-collection message instead of the list.
                if (adapter.itemCount == 0) {
                  holder.showEmptyMessage(holder.emptyMessage)
                } else {
                  binding.cardView.visibility = View.GONE
                  binding.recyclerView.visibility = View.VISIBLE
                  binding.progressBar.visibility = View.GONE
                }
              }

              is LoadState.Error -> {
                // title wins over subtitle; when both are null, the views stay as they were.
                with(CollectionErrorMapper(holder.itemView.context).createErrorInfo(event.error)) {
                  (title ?: subtitle)?.also {
                    holder.showEmptyMessage(it)
                  }
                }
              }

              is LoadState.Loading -> {
                // Only the spinner shows while the refresh runs.
                binding.cardView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
              }
            }
          }
        }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
    val viewHolderType = CollectionViewHolder.DEFAULT_VALUE
    val binding = CollectionBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CollectionViewHolder(binding, rootViewScope, viewHolderCallback)
  }

  companion object {
    private val DIFF_CALLBACK = FolderDiffCallback<Collection>(4)
  }
}

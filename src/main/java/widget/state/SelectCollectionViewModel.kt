package widget.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.salesforce.easdk.impl.data.collection.AddAssetToCollectionSummary
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import selectcollection.SelectCollectionFragmentArgs

/**
 * The select-collection screen: the collections one asset can be added to, each marked by whether
 * it is picked; reset() adds the asset to every picked collection.
 */
class SelectCollectionViewModel(
    val args: SelectCollectionFragmentArgs,
    val repository: CollectionRepo,
) : WidgetViewModel() {
    /** The ids of the collections picked so far. */
    val queryFlow = MutableStateFlow<Set<String>>(emptySet())
    val viewState = MutableLiveData<ViewState>(IdleState.INSTANCE)
    val errorEvents = MutableLiveData<Event<Throwable>>()
    /** Whether the confirm button is enabled: at least one collection is picked. */
    private val confirmEnabled = MutableLiveData(false)

    val lazyCollectionsFlow = lazy { repository.getCollectionsFlow(6).cachedIn(viewModelScope) }

    private val itemsFlow: Flow<PagingData<PinnableLabelItem>> by lazy {
        lazyCollectionsFlow.value.combine(queryFlow) { page, ids ->
            page.map { PinnableLabelItem(it, it.id in ids) }
        }
    }

    /** A failed save leaves the screen idle, so it can be tried again, and reports the error once. */
    private val errorHandler = ErrorHandler(this)

    override fun getState(): Flow<PagingData<PinnableLabelItem>> = itemsFlow

    override fun getLoading(): MutableLiveData<ViewState> = viewState

    override fun getError(): MutableLiveData<Event<Throwable>> = errorEvents

    override fun getEvents(): MutableLiveData<Boolean> = confirmEnabled

    override fun setSelected(id: String, selected: Boolean) {
        queryFlow.value = if (selected) queryFlow.value + id else queryFlow.value - id
        confirmEnabled.value = queryFlow.value.isNotEmpty()
    }

    fun setCollectionSelected(id: String, selected: Boolean) = setSelected(id, selected)

    /** Adds the asset to the picked collections; only from idle, so a second tap adds nothing twice. */
    override fun reset() {
        val ids = queryFlow.value
        if (viewState.value != IdleState.INSTANCE || ids.isEmpty()) return
        viewState.value = IdleState.SECONDARY_INSTANCE
        viewModelScope.launch(errorHandler) {
            val summary = repository.addToCollections(args.assetId, args.assetType, ids.toList())
            val results = summary.operations.map { it.result }
            val error = results.filterIsInstance<AddAssetToCollectionSummary.Result.Error>().firstOrNull()
            if (error != null) throw error.throwable
            viewState.value = SyncSuccess(
                results.count { it is AddAssetToCollectionSummary.Result.Success },
                results.count { it is AddAssetToCollectionSummary.Result.Duplicate },
            )
        }
    }
}

/*
 * Holds the state of the add-to-collection screen: asset pages for a search query, a selection of
 * ids with their types, and a save that adds the selection to the collection. selectionFlow is a
 * Lazy query pipeline that drops queries while busy, debounces them, lets the latest search win
 * and caches pages in viewModelScope for re-collection. uiStateFlow combines those pages with
 * selectedIds, so toggles made through load re-mark the visible page. While selectionData is not
 * EMPTY, new queries are dropped and further saves are ignored.
 */
package app.collection.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.assets2.AssetsFragmentArgs
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo
import com.salesforce.easdk.impl.data.collection.AddAssetToCollectionSummary
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.shared.AssetType
import event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class CollectionAddViewModel(
    args: AssetsFragmentArgs,
    val collectionRepo: CollectionRepo,
    val assetsRepo: WaveAssetsRepo,
) : AssetViewModel() {
    val collectionId: String = args.collectionId

    /**
     * Held as a StateFlow so that the combine in AssetSearchFlow re-emits the marks whenever the
     * selection changes.
     */
    val selectedIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /**
     * Holds the type of each selected id and is changed by load only after selectedIds accepts the
     * change; cancel drops ids missing here.
     */
    val selectedTypes = LinkedHashMap<String, AssetType>()

    /**
     * Starts blank, so the first load lists the recent assets.
     */
    val searchQuery = MutableStateFlow("")
    /**
     * AssetTypeLookup mode 1 reads and clears this flag: the first query is debounced by 0 ms and
     * later ones by 200 ms.
     */
    var firstEmission = true

    /**
     * Dashboard and Lens are always included; the preference adds LightningDashboard and Report
     * and counts as off when unset.
     */
    val supportedTypes: MutableSet<AssetType> =
        mutableSetOf(
            AssetType.Dashboard,
            AssetType.Lens,
        ).apply {
            if (PrefsRegistry.getUiPrefs().preferences.getBoolean("accessToOaAsset", false)) {
                add(AssetType.LightningDashboard)
                add(AssetType.Report)
            }
        }

    override fun getUiState(): Flow<Any?> = uiStateFlow

    /**
     * Lazy, so filtersData, which is initialized further down, is only read after construction.
     */
    private val uiStateFlow: Flow<Any?> by lazy {
        // Switches between the selected assets only and all assets marked by their selection.
        filtersData.asFlow()
            .transformLatest<Boolean, Any?> { showSelected ->
                AssetSearchFlow(this@CollectionAddViewModel, 0)(this, showSelected)
            }
    }

    /**
     * asLiveData collects only while observed, so the value can still be null, which isEnabled
     * allows for.
     */
    private val queryData: LiveData<String> = searchQuery.asLiveData()

    override fun getRepository(): LiveData<String> = queryData

    private val assetsData: LiveData<Any?> by lazy {
        uiStateFlow.asLiveData()
    }

    /** The save's state, which the screen's state observer takes (AddAssetFragment observes it as assets). */
    override fun getAssets(): LiveData<Any> = selectionData

    private val filtersData = MutableLiveData(false)

    override fun getFilters(): MutableLiveData<Boolean> = filtersData

    private val selectionData: MutableLiveData<Any> =
        MutableLiveData(EmptyState.EMPTY)

    /** The error events, which the screen's message observer takes (observed as selection). */
    override fun getSelection(): MutableLiveData<Event<Throwable>> = errorData

    private val errorData = MutableLiveData<Event<Throwable>>()

    /** Whether the add button is enabled (observed as error): an asset is picked. */
    override fun getError(): LiveData<Boolean> = selectedIds.map { it.isNotEmpty() }.asLiveData()

    /**
     * A null query counts as empty; for example "a" gives false and "ab" gives true.
     */
    override fun isEnabled(): Boolean = (queryData.value ?: "").length >= 2

    /**
     * Uses compareAndSet against the value just read: if another write lands in between, this
     * query is not applied.
     */
    override fun setQuery(query: String) {
        val current = searchQuery.value
        searchQuery.compareAndSet(current, query)
    }

    override fun load(
        assetId: String,
        type: AssetType,
        selected: Boolean,
    ) {
        // Adding an id already present, or removing one that is absent, gives an equal set, which
        // compareAndSet still accepts; the type is then overwritten or the removal does nothing.
        val current = selectedIds.value
        if (selectedIds.compareAndSet(
                current,
                when (selected) {
                    true -> current + assetId
                    false -> current - assetId
                },
            )
        ) {
            when (selected) {
                true -> selectedTypes[assetId] = type
                false -> selectedTypes.remove(assetId)
            }
        }
    }

    /**
     * LiveData notifies observers on every set, so the value is written only on a real change, and
     * only then does uiStateFlow restart.
     */
    override fun setLoading(loading: Boolean) {
        if (filtersData.value != loading) {
            filtersData.value = loading
        }
    }

    // Adds the selected assets to the collection and reports the outcome through the selection state.
    override fun cancel() {
        val current = selectionData.value
        // Proceeds only when idle. DEFAULT during the save and a SuccessResult afterwards both
        // block repeats, while an error returns the state to EMPTY for a retry.
        if (current == EmptyState.EMPTY) {
            when (this.selectedIds.value.isNotEmpty()) {
                true -> {
                    @Suppress("UNCHECKED_CAST")
                    val selectedTypes = (this.selectedIds.value.asSequence()
                        .mapNotNull(AssetTypeLookup(this, 0))
                        .toList() as List<Pair<String, AssetType>>)
                        .takeIf(List<Pair<*, *>?>::isNotEmpty)

                    if (selectedTypes != null) {
                        // Set before launching, so a second call made while the request runs stops
                        // at the EMPTY check.
                        selectionData.value = EmptyState.DEFAULT
                        viewModelScope.launch {
                            val summary =
                                collectionRepo
                                    .addAssetsToCollection(collectionId, selectedTypes)
                            summary
                                .getResultsByCollectionId(collectionId)
                                .let { results ->
                                    val firstError =
                                        results
                                            .filterIsInstance<AddAssetToCollectionSummary.Result.Error>()
                                            .firstOrNull()

                                    // Any error wins over the successes: with the results Success,
                                    // Error, Success, only that error is reported.
                                    when {
                                        firstError == null -> {
                                            // For example, the results Success, Success, Duplicate
                                            // give SuccessResult(2, 1); an empty result list gives
                                            // SuccessResult(0, 0).
                                            val successCount =
                                                results.count { it is AddAssetToCollectionSummary.Result.Success }
                                            val noOpsCount =
                                                results.count { it is AddAssetToCollectionSummary.Result.Duplicate }

                                            selectionData.value = SuccessResult(successCount, noOpsCount)
                                        }

                                        else -> {
                                            // Back to EMPTY, so queries are accepted again and a
                                            // new save can start.
                                            selectionData.value = EmptyState.EMPTY
                                            errorData.value = Event(firstError.throwable)
                                        }
                                    }
                                }
                        }
                    }
                }
                false -> {}
            }
        }
    }

    // Pages of the recent assets, or of the search results for the current query.
    @Suppress("UNCHECKED_CAST")
    val selectionFlow = lazy {
        (searchQuery
            .filterNot { IsBusyCheck(this@CollectionAddViewModel)(it) }
            .debounce { AssetTypeLookup(this@CollectionAddViewModel, 1)(it) as Long }
            .transformLatest<String, Any?> { query ->
                AssetSearchFlow(this@CollectionAddViewModel, 1)(this, query)
            } as Flow<PagingData<Any>>)
            .cachedIn(viewModelScope)
    }
}

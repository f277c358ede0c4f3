package home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.salesforce.easdk.impl.network.AssetsQueryScope
import event.Event
import tabs.BaseAssetsTab

/**
 * The home asset list's view model: the tab it lists, the pages it loads for a scope and a search
 * text, and the results, loading state and errors that the list fragment observes.
 */
abstract class AssetsQueryController : ViewModel() {
    abstract val description: BaseAssetsTab
    abstract val results: MutableLiveData<HomeListItems>
    abstract val loadingState: MutableLiveData<Boolean>
    abstract val errorData: MutableLiveData<HomeListError?>
    /** One-shot errors, shown as a message while the list stays. */
    abstract val eventData: MutableLiveData<Event<HomeListError>>

    abstract fun loadFirstPage(resetSearch: Boolean)
    abstract fun loadMore()
    abstract fun setSearchText(searchText: String?)
    abstract fun setScope(queryScope: AssetsQueryScope?)
    abstract fun addFavorite(assetId: String)
    abstract fun removeFavorite(assetId: String)

    // The names that the list fragment reads.
    val homeItems: MutableLiveData<HomeListItems>
        get() = results
    val loadingStatus: MutableLiveData<Boolean>
        get() = loadingState
    val error: MutableLiveData<HomeListError?>
        get() = errorData
    val warning: MutableLiveData<Event<HomeListError>>
        get() = eventData

    fun loadItems(resetSearch: Boolean) = loadFirstPage(resetSearch)

    fun setBrowseScope(queryScope: AssetsQueryScope?) = setScope(queryScope)

    fun setSearchTerm(searchText: String?) = setSearchText(searchText)

    val listConfig: BaseAssetsTab
        get() = description
}

/** The tag that the list view of a tab carries: the tab's name. */
val BaseAssetsTab.tag: String
    get() = tabName

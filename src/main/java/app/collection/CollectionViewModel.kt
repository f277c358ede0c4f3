/*
 * Exposes the repository's collections as a paging flow, a search text that starts empty, and
 * lazily created selection, load-state and locale-formatter holders. The companion lists locales
 * with non-Latin scripts.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.collection.Collection
import kotlinx.coroutines.flow.Flow
import tabs.TabDependencyProvider
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import java.util.Locale

class CollectionViewModel(collectionRepo: CollectionRepo) : BaseCollectionViewModel() {
    val searchText = MutableLiveData("")

    /**
     * The flow is requested once, when the view model is constructed, and is shared by every
     * collector of this view model.
     */
    val collectionsFlow: Flow<PagingData<Collection>> = collectionRepo.getCollectionsFlow(12)

    /**
     * Both holders use the same initializer class, and the index passed selects which state it
     * builds.
     */
    val selectedCollection = lazy(CollectionStateInitializer(this, 0))

    val loadState = lazy(CollectionStateInitializer(this, 1))

    init {
        MutableLiveData<Any>()
    }

    val localeFormatter = lazy(TabDependencyProvider(2))

    companion object {
        /** Locales with non-Latin scripts. */
        @JvmField
        val asianLocales = listOf(
            Locale.JAPAN, Locale.CHINESE, Locale.KOREAN,
            Locale("th", "TH")
        )
    }
}

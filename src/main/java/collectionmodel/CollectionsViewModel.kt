package collectionmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import event.Event
import kotlinx.coroutines.flow.Flow

/**
 * The collections screen's model: the paged list of collections and, for each collection row, the
 * paged items it shows. Flows are kept for the life of the model, so a recreated view resumes them.
 */
class CollectionsViewModel(private val collectionRepo: CollectionRepo) : ViewModel() {

    private val collectionsFlow by lazy { collectionRepo.getCollectionsFlow(12).cachedIn(viewModelScope) }

    private val itemsFlows = mutableMapOf<String, Flow<PagingData<CollectionItem>>>()

    /** Failures the screen shows once each. */
    val errors: LiveData<Event<Throwable>> = MutableLiveData()

    fun collections(): Flow<PagingData<Collection>> = collectionsFlow

    /** The items of the collection [collectionId], one flow per collection until [refresh]. */
    fun search(collectionId: String?): Flow<PagingData<CollectionItem>> =
        itemsFlows.getOrPut(collectionId.orEmpty()) {
            collectionRepo.getCollectionItemsFlow(collectionId.orEmpty(), 5).cachedIn(viewModelScope)
        }

    /** Drops the item flows, so each row loads its items afresh when it is bound again. */
    fun refresh() {
        itemsFlows.clear()
    }
}

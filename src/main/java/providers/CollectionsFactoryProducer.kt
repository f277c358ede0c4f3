package providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import collectionmodel.CollectionsViewModel
import com.salesforce.easdk.impl.data.collection.CollectionRepo

/**
 * Gives the factory of the collections screen's model, built on the shared collection repository.
 * Every kind, 4 included, gives that factory.
 */
class CollectionsFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectionsViewModel(CollectionRepo.instance) as T
    }
}

package providers

import androidx.lifecycle.ViewModelProvider
import app.collection3.CollectionViewModelFactory

/**
 * Gives the factory of the collections screen's model: the collection view models' factory, which
 * builds CollectionViewModel2 (collections, their items and the favorites) on the shared repositories.
 * Every kind, 4 included, gives that factory.
 */
class CollectionsFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = CollectionViewModelFactory(null)
}

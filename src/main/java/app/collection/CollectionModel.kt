/*
 * Holds the loading state of one collection's asset cluster as a LiveData pair of the last cluster
 * and the last error. When the id is not blank, it starts loading that cluster on creation.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tabs.TabDependencyProvider
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import kotlinx.coroutines.launch

class CollectionModel(
    val collectionId: String,
    val collectionRepo: CollectionRepo
) : CollectionModelBase() {
    @Suppress("UNCHECKED_CAST")
    val clusterState = lazy(TabDependencyProvider(3)) as Lazy<MutableLiveData<Pair<CollectionAssetCluster?, Throwable?>>>

    init {
        if (collectionId.isNotBlank()) {
            // LoadClusterCoroutine reads clusterState and collectionRepo from this model.
            // clusterState is declared above this init block, so it already exists when the launch
            // happens.
            viewModelScope.launch(block = LoadClusterCoroutine(this))
        }
    }
}

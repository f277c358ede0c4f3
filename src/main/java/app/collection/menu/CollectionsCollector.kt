package app.collection.menu

import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.collection.Collection

/**
 * Each page of collections is handed to the adapter as it arrives.
 */
internal class CollectionsCollector(private val fragment: CollectionsFragment) : suspend (PagingData<Collection>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Collection>) {
        fragment.adapter.submitData(pagingData)
    }
}

package app.collection.menu

import com.salesforce.easdk.impl.ui.collection.view.CollectionsFragment
import paging.PagingEvent

/**
 * Each paging event is handed to the adapter as it arrives.
 */
internal class CollectionsCollector(private val fragment: CollectionsFragment) : suspend (PagingEvent) -> Unit {
    override suspend fun invoke(pagingEvent: PagingEvent) {
        fragment.adapter.handleEvent(pagingEvent)
    }
}

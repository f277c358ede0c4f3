package app.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.picker.TransformingFlow
import com.salesforce.easdk.impl.data.collection.Collection
import event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Builds the view model's lazy states by kind: 0 the collections whose label holds the search
 * text (shorter texts than the locale's minimum search for everything), 1 the error events.
 */
class CollectionStateInitializer(private val viewModel: CollectionViewModel, private val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> (TransformingFlow(viewModel.searchText.asFlow(), viewModel, 4) as Flow<String>)
            .flatMapLatest { query ->
                viewModel.collectionsFlow.map { page: PagingData<Collection> -> page.filter(CollectionLabelFilter(query)) }
            }
            .cachedIn(viewModel.viewModelScope)
        else -> MutableLiveData<Event<Throwable>>()
    }
}

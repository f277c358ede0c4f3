package com.salesforce.easdk.impl.data.collection

import androidx.paging.map
import androidx.paging.PagingData as f1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each item is cast to CollectionItem; an item of any other type fails with ClassCastException.
 */
class CollectionRepoImplCollectionItemsFlowMapCollector<T : Any>(val collector: FlowCollector<f1_2<CollectionItem>>) :
    FlowCollector<f1_2<T>> {
    override suspend fun emit(value: f1_2<T>) {
        // Transform every page item before handing the paging data downstream
        collector.emit(value.map { item -> item as CollectionItem })
    }
}

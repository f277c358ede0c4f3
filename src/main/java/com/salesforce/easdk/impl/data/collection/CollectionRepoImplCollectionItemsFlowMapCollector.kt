package com.salesforce.easdk.impl.data.collection

import Z1.O_2
import Z1.f1_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each item is cast to CollectionItem; an item of any other type fails with ClassCastException.
 */
class CollectionRepoImplCollectionItemsFlowMapCollector<T>(val collector: FlowCollector<f1_2<CollectionItem>>) :
    FlowCollector<f1_2<T>> {
    override suspend fun emit(value: f1_2<T>) {
        // Transform every page item before handing the paging data downstream
        collector.emit(O_2.d(value) { item -> item as CollectionItem })
    }
}

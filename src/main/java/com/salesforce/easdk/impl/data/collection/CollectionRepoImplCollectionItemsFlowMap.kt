/*
 * Turns a paging flow of any item type into one of collection items by wrapping each downstream
 * collector so that every emitted page has its items cast.
 */
package com.salesforce.easdk.impl.data.collection

import androidx.paging.PagingData as f1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectionRepoImplCollectionItemsFlowMap<T : Any>(private val collectionFlow: Flow<f1_2<T>>) :
    Flow<f1_2<CollectionItem>> {
    override suspend fun collect(collector: FlowCollector<f1_2<CollectionItem>>) {
        // Each call to collect starts a new collection of the upstream flow.
        collectionFlow.collect(CollectionRepoImplCollectionItemsFlowMapCollector(collector))
    }
}

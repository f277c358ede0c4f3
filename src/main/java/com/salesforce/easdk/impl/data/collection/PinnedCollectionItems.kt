/*
 * Looks up a collection's items by its id alone, passing invalidateCache through unchanged.
 */
package com.salesforce.easdk.impl.data.collection

internal suspend fun CollectionRepoImpl.pinnedCollectionItems(
    collection: Collection,
    invalidateCache: Boolean
): List<CollectionItem> {
    return fetchOrLoadCollectionItems(collection.id, invalidateCache)
}

package com.salesforce.easdk.impl.data.collection

/**
 * Does nothing for an uncached collection. The stored count is totalCount, not result.size.
 */
internal suspend fun CollectionRepoImpl.replaceCollectionItems(
    collectionId: String,
    totalCount: Int,
    result: List<CollectionItem>
) {
    // update the items of the collection
    if (collectionDao.getCollectionById(collectionId) == null) return
    // delete all existing item entries of the collection
    collectionDao.deleteAllItemsInCollection(collectionId)
    // update the total number of item of the collection
    collectionDao.updateNumberOfItem(collectionId, totalCount)
    // persist all fetched item of the collection
    collectionDao.insertCollectionItem(result)
}

package com.salesforce.easdk.impl.data.collection

/** @suppress **/
suspend fun CollectionRepoImpl.cacheNewCollectionItemsWork(operationDeferred: List<AddAssetToCollectionSummary.Operation>) {
    // Cache newly added collection items.
    val addedCollectionItems = operationDeferred.mapNotNull {
        (it.result as? AddAssetToCollectionSummary.Result.Success)?.collectionItem
    }
    // Only successful results are stored; failed operations add no items and no count.
    collectionDao.insertCollectionItem(addedCollectionItems)

    // Update the number of item for affected collections
    val affectedCollectionItemList = addedCollectionItems.groupBy { it.collectionId }
    // Items with a null collectionId or an uncached collection are skipped; e.g. 3 items added to
    // a 5-item collection give 8.
    affectedCollectionItemList.mapNotNull { (collectionId, addedItemList) ->
        collectionId?.let { collectionDao.getCollectionById(it) }?.run { to(addedItemList) }
    }.forEach { (collection, addedItemList) ->
        collectionDao.updateNumberOfItem(collection.id, collection.numberOfItems + addedItemList.size)
    }
}

/** The added item of a successful operation, under the name the caching reads it by. */
private val AddAssetToCollectionSummary.Result.Success.collectionItem: CollectionItem
    get() = item

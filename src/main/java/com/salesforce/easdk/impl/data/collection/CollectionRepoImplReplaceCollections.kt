package com.salesforce.easdk.impl.data.collection

internal suspend fun CollectionRepoImpl.replaceCollections(result: List<Collection>) {
    // replace existing entries with all fetched collections
    collectionDao.deleteAllCollections()
    // Full replace: cached collections missing from result are dropped.
    collectionDao.insertCollection(result)
}

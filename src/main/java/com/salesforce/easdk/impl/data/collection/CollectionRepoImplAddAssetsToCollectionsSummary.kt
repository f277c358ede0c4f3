/*
 * Adds every listed asset to one collection, one operation per asset in input order, then hands
 * those operations to the cache step on the given scope and returns them as a summary.
 */
package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.data.shared.AssetType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CollectionRepoImpl.addAssetsToCollectionSummary(
    scope: CoroutineScope,
    assets: List<Pair<String, AssetType>>,
    collectionId: String
): AddAssetToCollectionSummary {
    // An empty asset list yields no operations.
    val addAssetOpAsync =
        assets.map { (assetId, assetType) ->
            addAssetToCollection(collectionId, assetId, assetType)
        }
    cacheNewCollectionItems(scope, addAssetOpAsync)
    return AddAssetToCollectionSummary(addAssetOpAsync)
}

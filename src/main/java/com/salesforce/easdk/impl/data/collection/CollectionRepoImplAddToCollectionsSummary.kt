/*
 * Does the same as the multi-asset variant with the roles swapped: one asset goes into every
 * listed collection, one operation per collection, and the same list is cached and then
 * summarized.
 */
package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.data.shared.AssetType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CollectionRepoImpl.addToCollectionsSummary(
    scope: CoroutineScope,
    collectionIds: List<String>,
    assetId: String,
    assetType: AssetType
): AddAssetToCollectionSummary {
    val addAssetOpAsync = collectionIds.map { collectionId ->
        addAssetToCollection(collectionId, assetId, assetType)
    }
    cacheNewCollectionItems(scope, addAssetOpAsync)
    return AddAssetToCollectionSummary(addAssetOpAsync)
}

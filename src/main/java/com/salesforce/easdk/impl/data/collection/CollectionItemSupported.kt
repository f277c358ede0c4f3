/*
 * Decides item support solely from its asset type's supported flag.
 */
package com.salesforce.easdk.impl.data.collection

internal suspend fun isCollectionItemSupported(item: CollectionItem): Boolean =
    item.assetType.supported

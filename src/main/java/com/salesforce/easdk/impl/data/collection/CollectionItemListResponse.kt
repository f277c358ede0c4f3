/*
 * One page of collection items, next-page token and total item count.
 */
package com.salesforce.easdk.impl.data.collection

data class CollectionItemListResponse(
    val collectionItems: List<CollectionItem>,
    val nextPageToken: String?,
    val totalCount: Int
)

/*
 * One page of collections, next-page token and total collection count.
 */
package com.salesforce.easdk.impl.data.collection

data class CollectionListResponse(
    val collections: List<Collection>,
    val nextPageToken: String?,
    val totalCount: Int
)

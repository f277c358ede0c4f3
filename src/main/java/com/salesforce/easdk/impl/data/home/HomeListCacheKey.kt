package com.salesforce.easdk.impl.data.home

/**
 * Identifies one cached page of a home list; its text form is the row's key in Room, so one user's
 * lists never answer for another's.
 */
data class HomeListCacheKey(
    val cacheContext: String?,
    val scope: String,
    val userId: String,
    val folderId: String?,
    val pageToken: String?
)

package home.list.viewmodel

import com.salesforce.easdk.impl.network.AssetsQueryScope

/**
 * One page request of a browse tab's list: the tab's id, the scope, the search text (blank for
 * none), the page size and the token of the page to fetch (null for the first page).
 */
data class AssetsQuery(
    val tabId: String,
    val queryScope: AssetsQueryScope,
    val searchText: String,
    val pageSize: Int,
    val pageToken: String? = null
)

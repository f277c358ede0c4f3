/*
 * Holds the outcome of one home list load: the items, the next page token and the search text, or
 * the error. failWith builds a failure and empty a blank result.
 */
package com.salesforce.easdk.impl.data.home

data class HomeListResource(
        val items: List<HomeListItem> = emptyList(),
        val nextPageToken: String? = null,
        val searchParam: String? = null,
        val error: Throwable? = null
) {

    companion object {
        fun failWith(t: Throwable) = HomeListResource(error = t)

        val empty = HomeListResource()
    }
}

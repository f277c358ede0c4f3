package com.salesforce.easdk.impl.data.shared

/** An item of a server page that carries the token of the page after it (blank at the end). */
interface PagedItem {
    val nextPageToken: String?
}

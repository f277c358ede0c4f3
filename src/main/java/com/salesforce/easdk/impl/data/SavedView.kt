package com.salesforce.easdk.impl.data

/**
 * A saved view of a dashboard as the server returns it; the runtime restores the view from the
 * whole map.
 */
class SavedView(val view: Map<String, Any?>) {
    val id: String
        get() = view["id"] as String? ?: ""

    val label: String
        get() = view["label"] as String? ?: ""

    val pageId: String?
        get() = view["pageId"] as String?
}

package com.salesforce.easdk.impl.data

/**
 * Where the layout helper places one widget on a page, in pixels: its top-left corner and size.
 */
data class LayoutInfo(
    val left: Int = 0,
    val top: Int = 0,
    val width: Int = 0,
    val height: Int = 0
)

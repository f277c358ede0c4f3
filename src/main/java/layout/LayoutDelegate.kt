@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's layout-node layout delegate (Compose-internal). */
typealias LayoutDelegate = androidx.compose.ui.node.LayoutNodeLayoutDelegate

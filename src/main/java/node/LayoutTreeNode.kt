@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose ui's LayoutNode (Kotlin-internal there), under the shrunk name AppUtils uses.
package node

typealias LayoutTreeNode = androidx.compose.ui.node.LayoutNode

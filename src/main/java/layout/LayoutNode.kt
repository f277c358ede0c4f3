@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's layout node (Compose-internal), under the name the lambdas use. */
typealias LayoutNode = androidx.compose.ui.node.LayoutNode

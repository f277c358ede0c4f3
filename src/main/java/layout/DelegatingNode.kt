@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's delegating modifier node (its delegate chain is Compose-internal). */
typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode

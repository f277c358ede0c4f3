@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's node for a Modifier.Element of the old API, which reads modifier locals. */
typealias LocalConsumerNode = androidx.compose.ui.node.BackwardsCompatNode

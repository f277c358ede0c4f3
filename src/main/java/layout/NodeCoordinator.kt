@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's node coordinator (Compose-internal). */
typealias NodeCoordinator = androidx.compose.ui.node.NodeCoordinator

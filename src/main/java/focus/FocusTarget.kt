@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package focus

/** Compose ui's focus target node, under the name the lambdas use. */
typealias FocusTarget = androidx.compose.ui.focus.FocusTargetNode

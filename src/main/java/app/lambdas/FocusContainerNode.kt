@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.lambdas

/** Compose ui's focus restorer node, a node that requests focus for the focus targets below it. */
typealias FocusContainerNode = androidx.compose.ui.focus.FocusRestorerNode

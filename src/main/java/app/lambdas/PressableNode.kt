@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.lambdas

/** Compose foundation's clickable node, under the name the lambdas use. */
typealias PressableNode = androidx.compose.foundation.AbstractClickableNode

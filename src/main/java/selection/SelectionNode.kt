@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package selection

/** Compose foundation's annotated-text node, under the name the lambdas use. */
typealias SelectionNode = androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode

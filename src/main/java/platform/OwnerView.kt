@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package platform

/** Compose ui's root view, the owner of a composition's nodes (Kotlin-internal there). */
internal typealias OwnerView = androidx.compose.ui.platform.AndroidComposeView

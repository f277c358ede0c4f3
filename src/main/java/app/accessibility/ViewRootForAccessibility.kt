@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.accessibility

/** Compose ui's Android view root, whose semantics owner the content-capture pass reads. */
internal typealias ViewRootForAccessibility = androidx.compose.ui.platform.AndroidComposeView

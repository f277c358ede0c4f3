@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.accessibility

/** Compose ui's copy of a semantics node (config and children) kept between content-capture passes. */
internal typealias NodeSnapshot = androidx.compose.ui.platform.SemanticsNodeCopy

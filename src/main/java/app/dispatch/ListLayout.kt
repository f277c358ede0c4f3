@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.dispatch

/** Compose ui's accessibility delegate of its root view (Kotlin-internal there). */
typealias ListLayout = androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

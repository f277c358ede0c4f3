@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView

/** Compose ui's root view (Kotlin-internal there), under the name the dispatchers give it. */
internal typealias ContentRoot = AndroidComposeView

/** The root's request for focus from its owner, moving in [direction] from [rect]. */
internal fun AndroidComposeView.Companion.dispatchInput(root: AndroidComposeView, direction: FocusDirection?, rect: Rect?): Boolean =
    root.requestOwnerFocus(direction, rect)

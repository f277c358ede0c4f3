@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

/** Compose ui's semantics node with its adjusted bounds, the values of the current-nodes map. */
internal typealias SlotEntry = androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds

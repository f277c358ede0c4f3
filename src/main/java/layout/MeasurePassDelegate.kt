@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** Compose ui's measure-pass delegate of a layout node (Compose-internal). */
typealias MeasurePassDelegate = androidx.compose.ui.node.MeasurePassDelegate

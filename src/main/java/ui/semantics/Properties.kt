package ui.semantics

/** Compose ui's semantics properties. */
typealias Properties = androidx.compose.ui.semantics.SemanticsProperties

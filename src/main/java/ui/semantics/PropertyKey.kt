package ui.semantics

/** Compose ui's semantics property key. */
typealias PropertyKey<T> = androidx.compose.ui.semantics.SemanticsPropertyKey<T>

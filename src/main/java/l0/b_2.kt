package l0

/** Compose ui's focus direction under its shrunk name. */
typealias b_2 = androidx.compose.ui.focus.FocusDirection

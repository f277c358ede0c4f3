package focus

/** Compose ui's focus direction, as the focus requests hand it on. */
typealias FilterRequest = androidx.compose.ui.focus.FocusDirection

package m0

/** Compose ui's geometry rectangle under its shrunk name. */
typealias d_2 = androidx.compose.ui.geometry.Rect

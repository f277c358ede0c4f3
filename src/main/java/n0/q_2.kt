package n0

/** A colour, as Compose serves it. */
typealias q_2 = androidx.compose.ui.graphics.Color

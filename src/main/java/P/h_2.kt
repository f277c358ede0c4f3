package P

/** The alphas of a ripple's states, as Compose material-ripple serves them. */
typealias h_2 = androidx.compose.material.ripple.RippleAlpha

package D

/** A press begun, as Compose foundation serves it. */
typealias k_2 = androidx.compose.foundation.interaction.PressInteraction.Press

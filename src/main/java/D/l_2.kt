package D

/** A press released, as Compose foundation serves it. */
typealias l_2 = androidx.compose.foundation.interaction.PressInteraction.Release

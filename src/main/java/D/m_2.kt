package D

/** A press interaction, as Compose foundation serves it. */
typealias m_2 = androidx.compose.foundation.interaction.PressInteraction

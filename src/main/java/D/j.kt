package D

/** A press cancelled, as Compose foundation serves it. */
typealias j = androidx.compose.foundation.interaction.PressInteraction.Cancel

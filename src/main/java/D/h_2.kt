package D

/** An interaction with a component (press, hover, focus...), as Compose foundation serves it. */
typealias h_2 = androidx.compose.foundation.interaction.Interaction

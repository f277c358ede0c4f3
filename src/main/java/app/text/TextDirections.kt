package app.text

import androidx.core.text.TextDirectionHeuristicsCompat

object TextDirections {
    /** Direction from the first strong character, left to right when there is none. */
    @JvmField
    val defaultHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR
}

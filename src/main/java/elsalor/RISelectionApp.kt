/*
 * Carries a single label as a DateItem, compared by value.
 */
package elsalor

data class RISelectionApp(
    val label: String,
) : DateItem

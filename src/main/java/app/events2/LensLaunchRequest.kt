/*
 * Identifies a lens to open, with its label and entry point.
 */
package app.events2

data class LensLaunchRequest(
    val lensId: String,
    val lensLabel: String,
    val entryPoint: String,
)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

/**
 * The composition runtime's error report, as the app's merged helpers call it.
 */
object ComposerUpdate {
    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalStateException(message)

    /** The changed flags a composable's restart lambda hands on (the runtime's updateChangedFlags). */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

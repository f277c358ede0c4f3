package runtime

/**
 * The composition runtime's error report, as the app's merged helpers call it.
 */
object ComposerUpdate {
    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalStateException(message)
}

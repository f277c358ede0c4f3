package app.analytics

/**
 * Known entry point values.
 */
object EntryPoints {
    /** The object itself, as Java callers read it. */
    @JvmField
    val instance: EntryPoints = this

    /**
     * Each wraps the exact text used as an entry point value.
     */
    val BACKGROUND = EntryPoint("Background")
    val RETURN_FROM_ASSET = EntryPoint("Return from Asset")
    val COLLECTIONS_TAB = EntryPoint("Collections Tab")
    val CREATION_FLOW = EntryPoint("Creation Flow")
    val HOME_PINNED_COLLECTION = EntryPoint("Home - Pinned Collection")
    val MOBILE_HOME = EntryPoint("SF Mobile Home")
}

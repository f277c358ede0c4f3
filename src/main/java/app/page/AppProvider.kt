package app.page

/**
 * The app-wide values that the SDK's data layer reads from the provider registry.
 */
interface AppProvider {
    /** Holds the home list cache. */
    val providerCache: Lazy<Any?>

    /** Holds the query listener that the favorites repository hands its queries to. */
    val lazyQueryListener: Lazy<Any?>
}

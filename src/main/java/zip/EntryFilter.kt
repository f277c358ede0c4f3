@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zip

/** Filters for the entries read from a zip archive. */
internal object EntryFilter {
    /** Keeps every entry. */
    val ALL: (ZipEntry) -> Boolean = { true }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zip

/** okio's zip entry (Kotlin-internal in okio; reached as the dispatchers' rules allow). */
internal typealias ZipEntry = okio.internal.ZipEntry


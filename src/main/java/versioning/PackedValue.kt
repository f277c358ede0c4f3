@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package versioning

/** androidx.window's library version (major.minor.patch), under the name the lambdas use. */
typealias PackedValue = androidx.window.core.Version

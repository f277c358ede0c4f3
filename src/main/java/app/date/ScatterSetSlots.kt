@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.date

import androidx.collection.ScatterSet

/** The set's slots ([b]) and control words ([a]), read as the set's own forEach reads them. */
internal val ScatterSet<*>.b: Array<Any?>
    get() = this.elements

internal val ScatterSet<*>.a: LongArray
    get() = this.metadata

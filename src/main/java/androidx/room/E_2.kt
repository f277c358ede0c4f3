@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

/** Room's connection manager under its shrunk name. */
internal typealias E_2 = RoomConnectionManager

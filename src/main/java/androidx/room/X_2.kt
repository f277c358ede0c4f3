package androidx.room

/** Room's raw query under its shrunk name. */
typealias X_2 = RoomRawQuery

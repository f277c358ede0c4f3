package androidx.room

/** Room's raw query (its SQL and the function that binds its arguments) under its shrunk name. */
typealias X_2 = RoomRawQuery

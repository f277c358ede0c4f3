package androidx.room

import androidx.sqlite.SQLiteStatement

/** Room's raw query (its SQL and the function that binds its arguments) under its shrunk name. */
typealias X_2 = RoomRawQuery

/** The query's binding function under its shrunk name. */
val X_2.b: (SQLiteStatement) -> Unit
    get() = getBindingFunction()

package androidx.room

/** Room's database under its shrunk name. */
typealias L_2 = RoomDatabase

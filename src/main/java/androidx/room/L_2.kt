package androidx.room

/** Room's database under its shrunk name (its open helper is made from the configuration). */
typealias L_2 = RoomDatabase

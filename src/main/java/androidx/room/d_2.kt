package androidx.room

/** Room's database configuration under its shrunk name. */
typealias d_2 = DatabaseConfiguration

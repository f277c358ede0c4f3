package app.db

/** The open-helper database the Room connection manager keeps, under the name the app gives it. */
typealias SupportDatabase = androidx.sqlite.db.SupportSQLiteDatabase

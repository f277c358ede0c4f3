@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

/** androidx.sqlite's framework open helper (Kotlin-internal there), under the name ActionDispatcher's kind 23 reads its settings by. */
internal typealias DatabaseSpec = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

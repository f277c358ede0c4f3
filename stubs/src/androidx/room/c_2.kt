package androidx.room

import androidx.sqlite.SQLiteStatement

/**
 * Stands in for Room's bind-only statement (BindOnlySQLiteStatement, private to the served
 * room-runtime): the statement a raw query's binding function is handed. It hands every call on to
 * the prepared [statement].
 */
class c_2(statement: SQLiteStatement) : SQLiteStatement by statement

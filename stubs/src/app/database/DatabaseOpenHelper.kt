// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper, which the served library keeps
// private: an SQLiteOpenHelper that hands each step of the database's life to the Room callback.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

/**
 * dbRef and allowDataLoss are kept but never read here, unlike androidx, which reuses one wrapper
 * per database through dbRef and, with allowDataLoss, deletes and reopens a database that fails to
 * open.
 */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    val dbRef: Any?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLoss: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version, { callback.onCorruption(FrameworkSQLiteDatabase(it)) }) {

    override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(FrameworkSQLiteDatabase(db))

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(FrameworkSQLiteDatabase(db))

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onDowngrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)

    override fun onOpen(db: SQLiteDatabase) = callback.onOpen(FrameworkSQLiteDatabase(db))
}

package app.soup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the maker's SmartStore database helper (app.soup.SoupDatabaseHelper): the
 * soup_attrs table that names each soup's table ("TABLE_" and the soup's row id).
 */
public class SoupDatabaseHelper {
    private static final SoupDatabaseHelper INSTANCE = new SoupDatabaseHelper();

    public static SoupDatabaseHelper getInstance(SQLiteDatabase db) {
        ensureAttrs(db);
        return INSTANCE;
    }

    /** The same helper, under the name the soup clear reads it by. */
    public static SoupDatabaseHelper getHelper(SQLiteDatabase db) {
        return getInstance(db);
    }

    static void ensureAttrs(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS soup_attrs (id INTEGER PRIMARY KEY AUTOINCREMENT, soupName TEXT UNIQUE)");
    }

    public long insert(SQLiteDatabase db, String table, ContentValues values) {
        return db.insertOrThrow(table, null, values);
    }

    /** The soup's table, or null when no soup of that name is registered. */
    public String getTableName(SQLiteDatabase db, String soupName) {
        try (Cursor c = db.rawQuery("SELECT id FROM soup_attrs WHERE soupName = ?", new String[]{soupName})) {
            return c.moveToFirst() ? "TABLE_" + c.getLong(0) : null;
        }
    }
}

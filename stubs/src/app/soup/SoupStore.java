/*
 * Stores JSON entries in the table that soup_attrs names for runtimeLogs. createEntry first
 * inserts the row to learn its id, then updateEntry writes that id and a modified time into the
 * JSON and stores it again. With no soup_attrs row for runtimeLogs, table() throws SoupException.
 */
package app.soup;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's SmartStore as the runtime-log soup uses it (app.soup.SoupStore): one
 * soup ("runtimeLogs") in a SQLite database, whose table holds each entry's JSON under its
 * _soupEntryId. Index specs only speed up queries, so the stand-in's table is read whole and
 * createIndexes has no indexes to build.
 */
public class SoupStore {
    private static final String SOUP = "runtimeLogs";
    private final SQLiteDatabase database;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public SoupStore(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Executor getExecutor() {
        return executor;
    }

    public boolean isRegistered() {
        return SoupDatabaseHelper.getInstance(database).getTableName(database, SOUP) != null;
    }

    public boolean isFtsEnabled() {
        return false;
    }

    public void createSoupTable(IndexSpec[] indexes, String tableName) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, soup TEXT, created INTEGER, lastModified INTEGER)");
    }

    public static void createIndexes(IndexSpec[] indexes) {
    }

    private String table() {
        String table = SoupDatabaseHelper.getInstance(database).getTableName(database, SOUP);
        if (table == null) {
            throw new SoupException("Soup: " + SOUP + " does not exist");
        }
        return table;
    }

    public JSONObject createEntry(JSONObject entry) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("soup", entry.toString());
        values.put("created", now);
        values.put("lastModified", now);
        long id = database.insertOrThrow(table(), null, values);
        return updateEntry(entry, id);
    }

    public JSONObject updateEntry(JSONObject entry, long id) {
        try {
            entry.put("_soupEntryId", id);
            entry.put("_soupLastModifiedDate", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new SoupException(e.getMessage());
        }
        ContentValues values = new ContentValues();
        values.put("soup", entry.toString());
        values.put("lastModified", System.currentTimeMillis());
        database.update(table(), values, "id = ?", new String[]{String.valueOf(id)});
        return entry;
    }
}

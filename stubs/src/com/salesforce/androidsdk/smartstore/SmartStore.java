/*
 * Keeps entries as plain JSON text in an unencrypted SQLite file through Android's own SQLite,
 * unlike SmartStore, whose database is encrypted with SQLCipher.
 */
package com.salesforce.androidsdk.smartstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.soup.IndexSpec;
import h4.QuerySpec;
import w6.SortOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's SmartStore: soups of JSON entries, one SQLite table a soup
 * (android.database.sqlite). open registers a soup, add stores an entry with its _soupEntryId and
 * _soupLastModifiedDate, query reads a page of a soup in entry order, delete removes entries by
 * their _soupEntryId.
 */
public class SmartStore extends SQLiteOpenHelper {
    public SmartStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE soup_names (name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String table(String soupName) {
        return "soup_" + soupName.replaceAll("[^A-Za-z0-9_]", "_");
    }

    public synchronized boolean hasSoup(String soupName) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM soup_names WHERE name = ?", new String[]{soupName})) {
            return c.moveToFirst();
        }
    }

    /** Registers the soup; the entries of a soup already there stay. */
    public synchronized void open(String soupName, IndexSpec[] indexSpecs) {
        SQLiteDatabase db = getWritableDatabase();
        // The indexSpecs argument is ignored, so the table gets no index columns, unlike
        // SmartStore, which adds one for each spec's path so that queries can match and sort on
        // it; here a query can only page through rows in id order.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(soupName)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, soup TEXT NOT NULL, lastModified INTEGER NOT NULL)");
        ContentValues values = new ContentValues();
        values.put("name", soupName);
        db.insertWithOnConflict("soup_names", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized JSONObject add(String soupName, JSONObject entry) throws JSONException {
        if (!hasSoup(soupName)) {
            throw new IllegalStateException("Soup: " + soupName + " does not exist");
        }
        SQLiteDatabase db = getWritableDatabase();
        long now = System.currentTimeMillis();
        JSONObject stored = new JSONObject(entry.toString());
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("soup", "");
            values.put("lastModified", now);
            long id = db.insertOrThrow(table(soupName), null, values);
            stored.put("_soupEntryId", id);
            stored.put("_soupLastModifiedDate", now);
            values.put("soup", stored.toString());
            db.update(table(soupName), values, "id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return stored;
    }

    public synchronized void delete(String soupName, java.util.List<Long> soupEntryIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Long id : soupEntryIds) {
                db.delete(table(soupName), "id = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized JSONArray query(QuerySpec spec, int pageIndex) throws JSONException {
        if (!hasSoup(spec.soupName)) {
            throw new IllegalStateException("Soup: " + spec.soupName + " does not exist");
        }
        String order = spec.order == SortOrder.descending ? "DESC" : "ASC";
        JSONArray results = new JSONArray();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT soup FROM " + table(spec.soupName)
                        + " ORDER BY id " + order + " LIMIT ? OFFSET ?",
                new String[]{String.valueOf(spec.pageSize), String.valueOf((long) pageIndex * spec.pageSize)})) {
            while (c.moveToNext()) {
                results.put(new JSONObject(c.getString(0)));
            }
        }
        return results;
    }
}

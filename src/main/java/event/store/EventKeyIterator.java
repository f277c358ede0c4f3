/*
 * Walks the stored keys of an EventStoreManager and turns each one into an Event. For each key it
 * reads the stored string, decrypts it with the manager's key and parses the result as JSON. A
 * failure does not end the iteration. An empty key, a read that throws, an empty stored or
 * decrypted string, or bad JSON each yield null for that position, so callers must skip nulls.
 */
package event.store;

import app.events.EventStoreManager;

import diagnostics.Logger;

import crypto.CryptoUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.u_2;

import logging.LogLevel;

import eventmodel.Event;

import io.paperdb.Book;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventKeyIterator implements Iterator {
    public final Iterator keyIterator;
    public final EventKeys store;

    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        // The key is consumed before any check, so a bad entry is passed over and the next call
        // moves on.
        String key = (String) this.keyIterator.next();
        EventStoreManager manager = this.store.store;
        Context context = (Context) manager.context;
        Event event = null;
        if (TextUtils.isEmpty(key)) {
            String message = u_2.D("Invalid event ID supplied: ", key);
            Logger.log(context, LogLevel.ERROR, "EventStoreManager", message);
            return null;
        }
        String stored;
        // A read that throws is logged and then treated like a missing entry.
        try {
            stored = ((Book) manager.storage).read(key, null);
        } catch (Exception e) {
            Logger.logException(context, "EventStoreManager", "Exception occurred while attempting to read event from PaperDB", e);
            stored = null;
        }
        if (!TextUtils.isEmpty(stored)) {
            // An empty decryption result is skipped without logging, leaving event null.
            String json = CryptoUtils.decrypt(stored, (String) manager.encryptionKey);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    // If parsing fails, the exception is logged and null is returned for this key.
                    event = new Event(object);
                } catch (JSONException e) {
                    Logger.logException(context, "EventStoreManager", "Exception occurred while attempting to convert to JSON", e);
                }
            }
        }
        return event;
    }

    public EventKeyIterator(EventKeys store) {
        this.store = store;
        // Iterates the key list that EventKeys fetched when it was constructed, not a fresh one.
        this.keyIterator = store.keys.iterator();
    }
}

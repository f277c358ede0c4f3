/*
 * Lets stored events be used in a for-each loop. The key list is fetched once, when the object is
 * built, and each iterator decodes events from it lazily, one per key.
 */
package event.store;

import app.events.EventStoreManager;

import io.paperdb.Book;

import java.util.Iterator;
import java.util.List;

public final class EventKeys implements Iterable {
    public final EventStoreManager store;
    public final List keys;

    @Override
    public final Iterator iterator() {
        return new EventKeyIterator(this);
    }

    public EventKeys(EventStoreManager store) {
        this.store = store;
        this.keys = ((Book) store.storage).getAllKeys();
    }
}

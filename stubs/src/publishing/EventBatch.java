package publishing;

import app.util3.EventStore;

import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the maker's SDK analytics batch (publishing.EventBatch): the events stored so far.
 */
public final class EventBatch {
    public final EventStore store;
    public final List<JSONObject> events;

    public EventBatch(EventStore store) {
        this.store = store;
        this.events = store.fetchAll();
    }
}

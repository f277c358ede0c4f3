/*
 * Keeps each event's JSON under its id, so publishing the same id again replaces the stored event.
 * fetchAll discards entries that do not parse, and delete removes events by their ids.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import events.EventException;

/**
 * Stand-in for the maker's SDK analytics event store of one account: events kept as JSON in the
 * account's own preference file until they are published.
 */
public final class EventStore {
    private final SharedPreferences prefs;

    EventStore(Context context, String suffix) {
        prefs = context.getSharedPreferences("analytics_events" + suffix, Context.MODE_PRIVATE);
    }

    public void publish(JSONObject event) throws EventException {
        String id = event.optString("id", null);
        if (id == null) {
            throw new EventException("Event has no id");
        }
        prefs.edit().putString(id, event.toString()).apply();
    }

    public List<JSONObject> fetchAll() {
        List<JSONObject> events = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                events.add(new JSONObject(String.valueOf(entry.getValue())));
            } catch (JSONException e) {
                prefs.edit().remove(entry.getKey()).apply();
            }
        }
        return events;
    }

    public void delete(List<JSONObject> events) {
        SharedPreferences.Editor editor = prefs.edit();
        for (JSONObject event : events) {
            editor.remove(event.optString("id"));
        }
        editor.apply();
    }
}

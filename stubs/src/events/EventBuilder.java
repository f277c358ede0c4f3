package events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the maker's SDK analytics event builder (events.EventBuilder): the fields the app
 * sets, built into one JSON event.
 */
public class EventBuilder {
    public JSONObject publisherInfo;
    public Object applicationContext;
    public EventCategory category;
    public String name;
    public EventActor eventActor;
    public JSONObject context;
    public long timeStartUtc;
    public long timeEndUtc;
    public String sessionKey;
    public JSONObject eventAttributesJsonObject;
    public JSONObject errorInfoJsonObject;

    /** A name, a category and the publisher's info are required. */
    public JSONObject build() throws EventException {
        if (name == null || name.isEmpty() || category == null || publisherInfo == null) {
            throw new EventException("Event needs a name, a category and publisher info");
        }
        try {
            JSONObject event = new JSONObject();
            event.put("id", UUID.randomUUID().toString());
            event.put("name", name);
            event.put("category", category.name());
            event.put("actor", eventActor == null ? null : eventActor.name());
            event.put("publisherInfo", publisherInfo);
            event.put("context", context);
            event.put("timeStartUtc", timeStartUtc);
            event.put("timeEndUtc", timeEndUtc);
            event.put("sessionKey", sessionKey);
            event.put("attributes", eventAttributesJsonObject);
            event.put("errorInfo", errorInfoJsonObject);
            return event;
        } catch (JSONException e) {
            throw new EventException(e.getMessage());
        }
    }
}

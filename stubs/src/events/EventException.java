package events;

/** Stand-in for the maker's SDK analytics error (events.EventException): an event that can't be built or stored. */
public class EventException extends Exception {
    public EventException(String message) {
        super(message);
    }
}

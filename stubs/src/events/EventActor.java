package events;

/** Stand-in for the maker's SDK analytics event actor (events.EventActor). */
public enum EventActor {
    user,
    system
}

package events;

/** Stand-in for the maker's SDK analytics event category (events.EventCategory). */
public enum EventCategory {
    LightningPageView,
    LightningInteraction
}

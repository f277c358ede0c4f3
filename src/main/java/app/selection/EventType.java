/*
 * Two event kinds, each holding the lowercase string that getEvent returns. The entries list is
 * built once, and a QueryListener instance is held as Companion.
 */
package app.selection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {

    Select("select"),
    Click("click");

    public static final EnumEntries<EventType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final QueryListener Companion = new QueryListener();

    public final String event;

    EventType(String event) {
        this.event = event;
    }

    public static EnumEntries<EventType> getEntries() {
        return $ENTRIES;
    }

    public final String getEvent() {
        return this.event;
    }
}

package androidx.room;

/**
 * Room's journal mode (RoomDatabase.JournalMode) under its shrunk name, for the Java that names
 * it (app.collection.menu.DeferredInvoker): the mode it compares a database's mode with.
 */
public final class H_2 {
    public static final RoomDatabase.JournalMode WRITE_AHEAD_LOGGING = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;

    private H_2() {
    }
}

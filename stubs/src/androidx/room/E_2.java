package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for Room's connection manager (androidx.room.RoomConnectionManager, with its base
 * BaseRoomConnectionManager merged into it under this shrunk name). The served class keeps its
 * state and its configure steps private, out of the app's reach, so the app's own parts that open
 * and configure its connections (app.collection.menu.DeferredInvoker kind 3, SwitchLambda kind 9)
 * use this one. Only the members they use.
 */
public class E_2 {
    /** Set once the first connection has configured the database. */
    public boolean a_4;
    /** Set while the first connection configures the database; an open meanwhile is recursive. */
    public boolean b;
    /** The database's settings: its journal mode (g). */
    public final Settings c;
    /** Room's open delegate: the schema and the step run on each open. */
    public final RoomOpenDelegate d;
    /** The support database, once an open helper has opened it. */
    public SupportSQLiteDatabase g;

    public E_2(DatabaseConfiguration configuration, RoomOpenDelegate openDelegate) {
        this.c = new Settings(configuration.journalMode);
        this.d = openDelegate;
    }

    public static final class Settings {
        public final RoomDatabase.JournalMode g;

        public Settings(RoomDatabase.JournalMode journalMode) {
            this.g = journalMode;
        }
    }

    /**
     * Configures the database on its first connection: the journal mode with its synchronous
     * flag, the busy timeout, the tables of a new database (stored version 0) with the delegate's
     * version, then the delegate's open step.
     */
    public static void a(E_2 manager, SQLiteConnection connection) {
        boolean wal = manager.c.g == H_2.WRITE_AHEAD_LOGGING;
        execute(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        execute(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        b(connection);
        if (userVersion(connection) == 0) {
            manager.d.createAllTables(connection);
            manager.d.onCreate(connection);
            execute(connection, "PRAGMA user_version = " + manager.d.getVersion());
        }
        manager.a_4 = true;
        manager.d.onOpen(connection);
    }

    /** A later connection's setting: how long it waits on a locked database (3 s). */
    public static void b(SQLiteConnection connection) {
        execute(connection, "PRAGMA busy_timeout = 3000");
    }

    private static void execute(SQLiteConnection connection, String sql) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
    }

    private static long userVersion(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("PRAGMA user_version");
        try {
            return statement.step() ? statement.getLong(0) : 0L;
        } finally {
            statement.close();
        }
    }
}

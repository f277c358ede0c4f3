package net.zetetic.database.sqlcipher;

/**
 * Stand-in for SQLCipher's keying hook (see SupportOpenHelperFactory: the stand-in keys nothing,
 * so it never calls the hook).
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}

package net.zetetic.database.sqlcipher;

/**
 * Stand-in for SQLCipher's connection type, which the app names only in its keying hook's
 * parameters (see SupportOpenHelperFactory).
 */
public class SQLiteConnection {
}

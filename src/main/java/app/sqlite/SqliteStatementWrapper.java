/*
 * Base statement that holds a database handle, its SQL text and a closed flag. Callers use
 * checkNotClosed to reject a closed statement with error code 21.
 */
package app.sqlite;

import app.collection.ui.CollectionUtils;

public abstract class SqliteStatementWrapper implements p2.c_2 {
    public final q2.a_2 database;
    public boolean closed;
    public final String sql;

    public SqliteStatementWrapper(q2.a_2 database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            CollectionUtils.throwSqlError(21, "statement is closed");
            // If throwSqlError ever returns, throw null still ends with a NullPointerException.
            throw null;
        }
    }
}

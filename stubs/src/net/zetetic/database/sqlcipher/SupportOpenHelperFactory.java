package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SQLCipher's open-helper factory (its natives are Android's): hands each database on
 * to androidx.sqlite's framework helper, so Room works in plain SQLite, UNENCRYPTED. The key is
 * kept but not applied, so there is no keying step for the hook to wrap.
 */
public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] password;
    private final SQLiteDatabaseHook hook;
    private final boolean enableWriteAheadLogging;

    public SupportOpenHelperFactory(byte[] password, SQLiteDatabaseHook hook, boolean enableWriteAheadLogging) {
        this.password = password;
        this.hook = hook;
        this.enableWriteAheadLogging = enableWriteAheadLogging;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        helper.setWriteAheadLoggingEnabled(enableWriteAheadLogging);
        return helper;
    }
}

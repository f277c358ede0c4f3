/*
 * A deferred action whose behaviour is chosen by kind. Kinds 0, 1 and 2 pass the stored name to a
 * one-argument callback, then run the completion function. Any other kind, which the second
 * constructor sets as 3, opens a SQLite connection with the DispatchHolder's driver. It then
 * either runs first-time setup or applies open-time settings, and returns the connection.
 */
package app.collection.menu;

import app.dashboard2.DispatchHolder;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import app.collection.ui.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final Object block;
    public final String name;
    public final Object receiver;

    /**
     * receiver and block are typed Object so one class can hold either callbacks or database
     * objects. invoke casts them according to kind.
     */
    public DeferredInvoker(Function1 action, String name, Function0 onDone, int kind) {
        this.kind = kind;
        this.receiver = action;
        this.name = name;
        this.block = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.receiver).invoke(this.name);
                ((Function0) this.block).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.receiver).invoke(this.name);
                ((Function0) this.block).invoke();
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.receiver).invoke(this.name);
                ((Function0) this.block).invoke();
                return Unit.INSTANCE;
            default:
                // Opens the connection and configures it, guarding against recursive initialization
                androidx.room.E_2 manager = (androidx.room.E_2) this.receiver;
                // This is the flag raised around setup below, so a call made while that setup runs
                // throws instead of re-entering it.
                if (manager.b) {
                    throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                }
                SQLiteDriver driver = ((DispatchHolder) this.block).driver;
                // A new connection is opened on each call, using the stored name as the file name
                // given to the driver.
                SQLiteConnection supportSQL = driver.open(this.name);
                if (!manager.a_4) {
                    try {
                        // The flag is raised before setup and cleared in finally, so an exception
                        // thrown during setup does not leave later opens rejected.
                        manager.b = true;
                        androidx.room.E_2.a(manager, supportSQL);
                    } finally {
                        manager.b = false;
                    }
                } else {
                    // Under write-ahead logging, SQLite's synchronous level is set to NORMAL.
                    // Other journal modes get FULL, the stricter syncing level.
                    if (manager.c.g == androidx.room.H_2.WRITE_AHEAD_LOGGING) {
                        CollectionUtils.executeSql("PRAGMA synchronous = NORMAL", supportSQL);
                    } else {
                        CollectionUtils.executeSql("PRAGMA synchronous = FULL", supportSQL);
                    }
                    androidx.room.E_2.b(supportSQL);
                    manager.d.onOpen(supportSQL);
                }
                return supportSQL;
        }
    }

    public DeferredInvoker(androidx.room.E_2 manager, DispatchHolder dispatchHolder, String name) {
        this.kind = 3;
        this.receiver = manager;
        this.block = dispatchHolder;
        this.name = name;
    }
}

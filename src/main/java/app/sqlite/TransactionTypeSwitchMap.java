/*
 * Maps the DEFERRED, IMMEDIATE and EXCLUSIVE constants of b0_2 to case numbers 1, 2 and 3, and any
 * other constant stays 0.
 */
package app.sqlite;

import androidx.room.b0_2;

// Switch map indexed by the Room transaction type ordinal.
public abstract class TransactionTypeSwitchMap {
    public static final int[] $SwitchMap$androidx$room$b0_2;

    static {
        int[] map = new int[b0_2.values().length];
        // Each assignment has its own guard, so a constant missing at runtime leaves only its own
        // slot at 0 and the others are still set.
        try {
            map[b0_2.DEFERRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[b0_2.IMMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[b0_2.EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$room$b0_2 = map;
    }
}

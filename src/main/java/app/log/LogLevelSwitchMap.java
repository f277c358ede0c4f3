/*
 * Builds a table from LogLevel ordinals to the numbers 1 through 6 for OFF through VERBOSE. It is
 * sized to the current number of constants, and any ordinal not set stays 0.
 */
package app.log;

// Maps LogLevel constants to switch case indices
public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$app$log$LogLevel = new int[LogLevel.values().length];

    static {
        // Each assignment is guarded so that a constant missing at runtime throws NoSuchFieldError
        // and skips only its own entry, rather than failing class initialization.
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$log$LogLevel[LogLevel.VERBOSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps ClearMode ordinals to switch case numbers. Only ClearAll gets 1, and ClearInclude and
 * ClearExclude stay 0.
 */
package app.selection;

// Switch map indexed by ClearMode ordinal.
public abstract class ClearModeSwitchMap {
    public static final int[] $SwitchMap$app$selection$ClearMode;

    static {
        int[] map = new int[ClearMode.values().length];
        try {
            map[ClearMode.ClearAll.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$selection$ClearMode = map;
    }
}

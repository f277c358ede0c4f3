/*
 * Builds a table once, indexed by LayoutDirection ordinal: Ltr maps to 1, Rtl maps to 2, and any
 * other direction keeps the default 0.
 */
package layout.util;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMap
{
    // maps each LayoutDirection ordinal to its switch case
    public static final int[] $SwitchMap$ui$Direction;

    static
    {
        int[] map = new int[LayoutDirection.values().length];
        map[LayoutDirection.Ltr.ordinal()] = 1;
        map[LayoutDirection.Rtl.ordinal()] = 2;
        $SwitchMap$ui$Direction = map;
    }
}

package layout.util;

import ui.Direction;

public abstract class LayoutDirectionMap
{
    // maps each Direction ordinal to its switch case
    public static final int[] $SwitchMap$ui$Direction;

    static
    {
        // Directions other than Ltr and Rtl stay 0 and match no case.
        int[] map = new int[Direction.values().length];
        map[Direction.Ltr.ordinal()] = 1;
        map[Direction.Rtl.ordinal()] = 2;
        $SwitchMap$ui$Direction = map;
    }
}

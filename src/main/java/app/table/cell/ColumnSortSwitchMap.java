/*
 * Maps each column Sort constant's ordinal to a case number, Descending 1, Ascending 2, None 3, so
 * switch statements can branch on a column's sort.
 */
package app.table.cell;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;

public abstract class ColumnSortSwitchMap {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$bridge$runtime$runtime2$JSInsightsRuntimeColumn$Sort;

    static {
        int[] map = new int[JSInsightsRuntimeColumn.Sort.values().length];
        // Each lookup is guarded separately: a constant missing at run time throws
        // NoSuchFieldError, which is ignored, leaving that slot 0 so it matches no case.
        try {
            map[JSInsightsRuntimeColumn.Sort.Descending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JSInsightsRuntimeColumn.Sort.Ascending.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JSInsightsRuntimeColumn.Sort.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$salesforce$easdk$impl$bridge$runtime$runtime2$JSInsightsRuntimeColumn$Sort = map;
    }
}

/*
 * Five selection target kinds in declaration order, with the entries list built once from values()
 * and returned by getEntries.
 */
package app.selection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionTarget {
    Selection,
    Result,
    Dataset,
    Variable,
    StateVariable;

    public static final EnumEntries<SelectionTarget> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SelectionTarget> getEntries() {
        return $ENTRIES;
    }
}

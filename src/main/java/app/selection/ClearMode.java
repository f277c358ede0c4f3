/*
 * Three clearing modes, with their entries list built once from values() and returned by
 * getEntries.
 */
package app.selection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClearMode {
    ClearAll,
    ClearInclude,
    ClearExclude;

    public static final EnumEntries<ClearMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClearMode> getEntries() {
        return $ENTRIES;
    }
}

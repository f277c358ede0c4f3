/*
 * Kinds of list section: a header, body rows, or an empty placeholder.
 */
package app.explorer.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    Header,
    Body,
    Empty;

    /**
     * Built once from values(), so its order matches the declaration order.
     */
    public static final EnumEntries sectionEntries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SectionType> getEntries() {
        return sectionEntries;
    }
}

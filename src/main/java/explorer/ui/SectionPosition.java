/*
 * Immutable pairing of an explorer section with an integer index, both fixed at construction.
 */
package explorer.ui;

import com.salesforce.easdk.impl.data.ExplorerSection;

public final class SectionPosition {
    public final ExplorerSection section;
    public final int index;

    public SectionPosition(ExplorerSection section, int index) {
        this.section = section;
        this.index = index;
    }
}

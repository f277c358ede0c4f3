/*
 * Supplies a value to its owner on demand, chosen by kind. Kind 0 builds a FilterDetailFormatter
 * around the builder's lens presenter. Any other kind returns the set of fields of every date
 * dimension in the current dataset's XMD. An empty set is returned when the XMD or its date list
 * is null.
 */
package app.explorer.filter;

import com.salesforce.easdk.impl.data.Xmd;
import com.salesforce.easdk.impl.data.XmdDate;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class FieldSetSupplier implements Function0 {
    public final int kind;

    public final ExplorerFilterBuilder source;

    public FieldSetSupplier(ExplorerFilterBuilder explorerFilterBuilder, int i) {
        this.kind = i;
        this.source = explorerFilterBuilder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FilterDetailFormatter(this.source.getLensPresenter());
            default:
                Iterable dates;
                Xmd wXmd = this.source.getLensPresenter().getExplorerController().getDataset().getDatasetXMD();
                Set set = null;
                if (wXmd != null && (dates = wXmd.getDates()) != null) {
                    // Collects the fields of every date dimension into one set
                    ArrayList outputList = new ArrayList();
                    for (XmdDate xmdDate : (Iterable<XmdDate>) dates) {
                        // Example: two date dimensions with fields {a, b, c} and {c, d} yield {a,
                        // b, c, d}, because toSet merges the repeated c.
                        outputList.addAll(xmdDate.getFields().values());
                    }
                    set = CollectionsKt.toSet(outputList);
                }
                if (set == null) {
                    return SetsKt.emptySet();
                }
                return set;
        }
    }
}

/*
 * Supplies column values for a ColumnPickerStep as a no-argument Kotlin function, choosing what to
 * return by the case id fixed at construction.
 */
package explorer.ui;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep;
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition;
import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ColumnValuesSupplier implements Function0 {
    public final int caseId;
    public final ColumnPickerStep owner;

    public ColumnValuesSupplier(ColumnPickerStep columnPickerStep, int caseId) {
        this.caseId = caseId;
        this.owner = columnPickerStep;
    }

    @Override
    public final Object invoke() {
        // Case 0 returns the date columns from the owner's flow data, after casting its column map
        // definition to ExplorerColumnMapDefinition; every other id builds a fresh list.
        switch (this.caseId) {
            case 0:
                return ((ExplorerColumnMapDefinition) this.owner.getFlowData().columnMapDefinition).mAvailableColumns.mDateColumns;
            default:
                List<JSInsightsRuntimeStep.AvailableColumnData> list = this.owner.getColumnList();
                // The list is presized to the column list's size and keeps its order, so three
                // columns give three WaveValues wrapping their names in the same order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (JSInsightsRuntimeStep.AvailableColumnData availableColumnData : list) {
                    arrayList.add(new WaveValue(availableColumnData.mName));
                }
                return arrayList;
        }
    }
}

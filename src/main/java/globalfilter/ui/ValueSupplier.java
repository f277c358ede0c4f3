/*
 * Lazy accessor for one view of a MeasureFilterSheet's binding, chosen by index: 0 start input, 1
 * end input, 2 value input, 3 operator view, 4 middle action, 5 end action, 6 start action, and
 * any other index the extra action.
 */
package globalfilter.ui;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int index;
    public final MeasureFilterSheet source;

    public ValueSupplier(MeasureFilterSheet filter, int i) {
        this.index = i;
        this.source = filter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The binding is read on each call rather than captured, so the view returned is whatever
        // the sheet's binding holds at that moment.
        switch (this.index) {
            case 0:
                return this.source.measureBinding.inputRow.startInput;
            case 1:
                return this.source.measureBinding.inputRow.endInput;
            case 2:
                return this.source.measureBinding.inputRow.valueInput;
            case 3:
                return this.source.measureBinding.operatorView;
            case 4:
                return this.source.measureBinding.actionRow.middleAction;
            case 5:
                return this.source.measureBinding.actionRow.endAction;
            case 6:
                return this.source.measureBinding.actionRow.startAction;
            default:
                return this.source.measureBinding.actionRow.extraAction;
        }
    }
}

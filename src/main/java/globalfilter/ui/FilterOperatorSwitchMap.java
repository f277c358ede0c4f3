/*
 * Lookup table from a MeasureFilterOperator's ordinal to a fixed case number from 1 to 9, so
 * switch code can branch on those numbers however the enum's constants are ordered. An operator
 * that is not listed keeps 0.
 */
package globalfilter.ui;

import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator;

public abstract class FilterOperatorSwitchMap {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$data$MeasureFilterOperator;

    static {
        int[] iArr = new int[MeasureFilterOperator.values().length];
        // Each entry is set in its own try block. If a constant is absent from the enum at run
        // time, NoSuchFieldError skips only that entry, which stays 0.
        try {
            iArr[MeasureFilterOperator.Between.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.IsNull.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.IsNotNull.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Example: the entry at Equals.ordinal() reads 4, whatever ordinal Equals actually
            // has.
            iArr[MeasureFilterOperator.Equals.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.NotEquals.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.GreaterThan.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.GreaterThanOrEqual.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.LesserThan.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[MeasureFilterOperator.LesserThanOrEqual.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$salesforce$easdk$impl$ui$data$MeasureFilterOperator = iArr;
    }
}

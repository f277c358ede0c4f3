/*
 * Builds a lookup table from each DateFilterOperator constant's ordinal to a case number, so
 * switch code can branch on a small int: IsNull 1, IsNotNull 2, Between 3, Greater 4, Lesser 5.
 */
package app.datefilter;

import com.salesforce.easdk.impl.ui.data.DateFilterOperator;

// Maps DateFilterOperator ordinals to switch case indices.
public abstract class DateFilterOperatorMap {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$data$DateFilterOperator;

    static {
        // The array has one slot per constant, so any operator not assigned below maps to 0; each
        // catch swallows NoSuchFieldError so a constant absent at run time leaves its slot at 0
        // instead of failing class initialization.
        int[] ordinals = new int[DateFilterOperator.values().length];
        try {
            ordinals[DateFilterOperator.IsNull.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateFilterOperator.IsNotNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateFilterOperator.Between.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateFilterOperator.Greater.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DateFilterOperator.Lesser.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$salesforce$easdk$impl$ui$data$DateFilterOperator = ordinals;
    }
}

/*
 * Builds two int tables, indexed by enum ordinal, that turn DateFilterOperator and CalendarType
 * constants into case numbers starting at 1. Both tables are filled once, in a static initializer,
 * when the class loads.
 */
package dateFilter;

import com.salesforce.easdk.impl.ui.data.DateFilterOperator;
import com.salesforce.easdk.impl.ui.date.CalendarType;

// Ordinal lookup tables for switches over DateFilterOperator and CalendarType.
public abstract class DateFilterSwitchMaps {
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$data$DateFilterOperator;
    public static final int[] $SwitchMap$com$salesforce$easdk$impl$ui$date$CalendarType;

    static {
        // The array length follows the enum at run time, and any constant not assigned below keeps
        // 0. For example, slot Greater.ordinal() holds 2.
        int[] operatorMap = new int[DateFilterOperator.values().length];
        // A NoSuchFieldError for a constant absent at run time is swallowed, which leaves that
        // slot 0 instead of failing the class load.
        try {
            operatorMap[DateFilterOperator.Between.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            operatorMap[DateFilterOperator.Greater.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            operatorMap[DateFilterOperator.Lesser.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            operatorMap[DateFilterOperator.IsNull.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            operatorMap[DateFilterOperator.IsNotNull.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$salesforce$easdk$impl$ui$data$DateFilterOperator = operatorMap;
        int[] calendarMap = new int[CalendarType.values().length];
        try {
            calendarMap[CalendarType.CALENDAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            calendarMap[CalendarType.FISCAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$salesforce$easdk$impl$ui$date$CalendarType = calendarMap;
    }
}

package dateFilter;

import androidx.lifecycle.A0_2;
import androidx.lifecycle.Z_2;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange;
import com.salesforce.easdk.impl.ui.data.DateFilterOperator;

/**
 * Contract for the date filter state; subclasses supply each getter's value and carry out apply,
 * clear and relative-range selection.
 */
public abstract class DateFilterViewModel extends A0_2 {
    public abstract Z_2 getStartDate();
    public abstract Z_2 getEndDate();
    public abstract Z_2 getSelectedOperator();
    public abstract Z_2 getErrorFlow();
    public abstract Z_2 getLoadingFlow();
    public abstract Z_2 getRangeFlow();
    public abstract boolean isValid();
    /**
     * Takes the chosen range, the operator and stringIndex together in one call.
     */
    public abstract void applyFilter(JSRuntimeDateRange selectedDateRange,
                                     DateFilterOperator selectedOperator, String stringIndex);
    public abstract void clearFilter();
    public abstract void applyRelativeRange(JSRuntimeRelativeDateRange relativeRange);
}

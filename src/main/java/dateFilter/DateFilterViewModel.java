package dateFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange;
import com.salesforce.easdk.impl.ui.data.DateFilterOperator;

/**
 * Contract for the date filter state; subclasses supply each getter's value and carry out apply,
 * clear and relative-range selection.
 */
public abstract class DateFilterViewModel extends ViewModel {
    public abstract MutableLiveData getStartDate();
    public abstract MutableLiveData getEndDate();
    public abstract MutableLiveData getSelectedOperator();
    public abstract MutableLiveData getErrorFlow();
    public abstract MutableLiveData getLoadingFlow();
    public abstract MutableLiveData getRangeFlow();
    public abstract boolean isValid();
    /**
     * Takes the chosen range, the operator and stringIndex together in one call.
     */
    public abstract void applyFilter(JSRuntimeDateRange selectedDateRange,
                                     DateFilterOperator selectedOperator, String stringIndex);
    public abstract void clearFilter();
    public abstract void applyRelativeRange(JSRuntimeRelativeDateRange relativeRange);

    /** The range flow, under the name the relative date tab observes it by. */
    public MutableLiveData getRelativeDateRange() {
        return getRangeFlow();
    }

    /** Applies a relative range, under the name the relative date tab sets it by. */
    public void setRelativeDateRange(JSRuntimeRelativeDateRange relativeRange) {
        applyRelativeRange(relativeRange);
    }

    /** Clears the filter so every date counts, under the name the dashboard's date selector view calls. */
    public void selectAllDates() {
        clearFilter();
    }

    /** Applies an absolute range, under the name the dashboard's date selector view sets it by. */
    public void setDateRange(JSRuntimeDateRange range, DateFilterOperator operator, String stringIndex) {
        applyFilter(range, operator, stringIndex);
    }
}

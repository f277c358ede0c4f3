/*
 * Handles the two buttons of the date filter screen, chosen by the kind given at construction:
 * kind 0 closes the search, and any other kind applies the date filter. To apply, it reads the
 * presenter's current item and the DateSelectorFragment hosted in childFragmentContainer. It sets
 * an operator on the item, then a selected range unless the operator is null-based, and passes the
 * item to the presenter's action listener. Nothing is applied when the presenter has no current
 * item.
 */
package app.explorer.filter;

import com.salesforce.easdk.R;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateOnly;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator;
import com.salesforce.easdk.impl.ui.data.DateFilterOperator;
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem;
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment;

public final class DateFilterClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick: 0 dismisses the search, and every other value applies the
     * filter.
     */
    public final int kind;
    public final DateFilterSelector presenter;

    public DateFilterClickListener(DateFilterSelector dateFilterSelector, int i) {
        this.kind = i;
        this.presenter = dateFilterSelector;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.presenter.actionListener.dismissSearch();
                return;
            default:
                DateFilterSelector presenter = this.presenter;
                DateExplorerFilterItem output = presenter.currentItem;
                if (output != null) {
                    FragmentManager fragmentManager = presenter.fragmentManager;
                    // The child container may hold another fragment type or none; the instanceof
                    // check turns either case into null, so the BETWEEN fallback below applies.
                    Fragment clazzClass = fragmentManager.findFragmentById(R.id.childFragmentContainer);
                    DateSelectorFragment dateSelectorFragment = clazzClass instanceof DateSelectorFragment
                            ? (DateSelectorFragment) clazzClass : null;
                    DateFilterOperator dateFilterOperator;
                    FilterOperator operator;
                    // Falls back to BETWEEN when the selector has no operator
                    if (dateSelectorFragment == null || (dateFilterOperator = dateSelectorFragment.v()) == null
                            || (operator = dateFilterOperator.getOperator()) == null) {
                        operator = FilterOperator.BETWEEN;
                    }
                    output.setOperator(operator);
                    // The switch reads the operator back from the item, so it sees exactly the
                    // value stored on the line above.
                    DateSelectorFragment dateSelectorFragment3 = null;
                    JSRuntimeAbstractDateRange selectedRange = null;
                    switch (output.getOperator()) {
                        // For IS_NULL and IS_NOT_NULL, selectedRange stays null, so the item's
                        // selected range is cleared rather than kept from an earlier apply.
                        case IS_NULL:
                        case IS_NOT_NULL:
                            break;
                        default:
                            // Repeats the earlier fragment lookup so the range is taken from
                            // whatever fragment the container holds now.
                            Fragment obj = fragmentManager.findFragmentById(R.id.childFragmentContainer);
                            if (obj instanceof DateSelectorFragment) {
                                dateSelectorFragment3 = (DateSelectorFragment) obj;
                            }
                            if (dateSelectorFragment3 != null) {
                                selectedRange = dateSelectorFragment3.u();
                            }
                            // Example: with no DateSelectorFragment present, the operator falls
                            // back to BETWEEN and the range becomes the item's fromLimit to
                            // toLimit, each wrapped as a date-only value.
                            if (selectedRange == null) {
                                selectedRange = new JSRuntimeDateRange(new JSRuntimeDateOnly(output.getFromLimit()), new JSRuntimeDateOnly(output.getToLimit()));
                            }
                            break;
                    }
                    output.setSelectedDateRange(selectedRange);
                    // The item is handed on only after both the operator and the range are set on
                    // it.
                    presenter.actionListener.applyFilterItem(output);
                }
                return;
        }
    }
}

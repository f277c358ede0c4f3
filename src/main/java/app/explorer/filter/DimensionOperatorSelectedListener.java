/*
 * Responds to the operator spinner of the dimension filter picker. It maps the selected position
 * to a DimensionFilterOperator by ordinal, so the spinner entries must follow the enum's order. It
 * then switches the picker's flipper to the matching panel and drops focus from the search view.
 */
package app.explorer.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator;

import kotlin.NoWhenBranchMatchedException;

public final class DimensionOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FilterPickerView filter;

    public DimensionOperatorSelectedListener(FilterPickerView filterPickerView) {
        this.filter = filterPickerView;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View v, int position, long id) {
        FilterPickerView presenter = this.filter;
        DimensionFilterOperator oldValue = presenter.operator;
        presenter.operator = DimensionFilterOperator.Companion.byOrdinal(position);
        // The selected values are cleared only when leaving Contains for another operator; moving
        // between the other operators keeps them.
        if (oldValue == DimensionFilterOperator.Contains && presenter.operator != DimensionFilterOperator.Contains) {
            presenter.selectedValues.clear();
        }
        ViewFlipper viewFlipper = this.filter.flipper;
        // Flipper child shown for the chosen operator
        int displayedChild = 1;
        switch (this.filter.operator) {
            case Equals:
            case NotEquals:
                break;
            case Contains:
                displayedChild = 2;
                break;
            case IsNull:
                displayedChild = 3;
                break;
            case IsNotNull:
                displayedChild = 3;
                break;
            default:
                // Reached only by an operator value outside the five listed cases.
                throw new NoWhenBranchMatchedException();
        }
        viewFlipper.setDisplayedChild(displayedChild);
        ((SearchViewBinder) this.filter.searchBinding.getValue()).searchView.clearFocus();
    }

    /**
     * Leaves the operator and the panel as they were.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView baseAdapter) {
    }
}

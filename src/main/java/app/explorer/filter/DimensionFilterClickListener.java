/*
 * Handles the two buttons of the dimension filter picker, chosen by kind: 0 hides the keyboard and
 * closes the search, and any other value applies the filter. Applying copies the picker's chosen
 * operator onto its filter item and builds the value list the operator needs. It then passes the
 * item to the action listener. Both branches hide the keyboard first. When the picker has no
 * filter item, nothing is applied.
 */
package app.explorer.filter;

import android.view.View;

import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DimensionFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final FilterPickerView presenter;

    public DimensionFilterClickListener(FilterPickerView filterPickerView, int i) {
        this.kind = i;
        this.presenter = filterPickerView;
    }

    @Override
    public final void onClick(View view) {
        List values;
        switch (this.kind) {
            case 0:
                FilterPickerView filterPickerView = this.presenter;
                filterPickerView.hideKeyboard();
                filterPickerView.actionListener.dismissSearch();
                return;
            default:
                FilterPickerView filterPickerView2 = this.presenter;
                filterPickerView2.hideKeyboard();
                DimensionExplorerFilterItem filterItem = filterPickerView2.filterItem;
                if (filterItem != null) {
                    // The operator is set before the values so the item already carries it when
                    // the listener receives it.
                    filterItem.setOperator(filterPickerView2.operator.getOperator());
                    switch (filterPickerView2.operator) {
                        case Contains:
                            String suffix = filterPickerView2.searchEdit.getText().toString();
                            // Example: typing "abc" gives the list ["abc"]; an empty search field
                            // gives an empty list, not a list holding "".
                            if (suffix.length() > 0) {
                                values = CollectionsKt.listOf(suffix);
                            } else {
                                values = CollectionsKt.emptyList();
                            }
                            break;
                        case IsNull:
                        case IsNotNull:
                            // The null checks need no values, so any earlier selections are
                            // dropped from the item.
                            values = CollectionsKt.emptyList();
                            break;
                        default:
                            Iterable selectedValues = filterPickerView2.selectedValues;
                            // Capacity is the size of selectedValues when it is a collection,
                            // otherwise 10; each selected value is stored by its formatted label,
                            // in iteration order.
                            ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedValues, 10));
                            values = labels;
                            for (WaveValue waveValue : (Iterable<WaveValue>) selectedValues) {
                                labels.add(waveValue.getFormattedLabel());
                            }
                            break;
                    }
                    filterItem.setValues(values);
                    filterPickerView2.actionListener.applyFilterItem(filterItem);
                }
                return;
        }
    }
}

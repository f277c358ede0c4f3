/*
 * Lazily resolves the views of a measure filter panel by id, chosen by kind from 0 to 8. Kind 0
 * searches the owner's container directly, while kinds 1 to 8 search within getGroupView(). Those
 * lookups therefore depend on the group view being present. Each call does a new findViewById, and
 * any kind above 7 returns the value selector view.
 */
package app.explorer.filter;

import com.salesforce.easdk.R;

import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;
import com.salesforce.easdk.impl.ui.rangeselector.ValueSelectorView;

import kotlin.jvm.functions.Function0;

public final class ViewFinder implements Function0 {
    public final int kind;

    public final MeasureFilterView owner;

    public ViewFinder(MeasureFilterView owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ViewGroup) this.owner.container.findViewById(R.id.selectScroller);
            case 1:
                // Kinds 1 and 2 return plain views with no cast, while the other kinds cast to the
                // concrete widget type.
                return this.owner.getGroupView().findViewById(R.id.measureNumberScroller);
            case 2:
                return this.owner.getGroupView().findViewById(R.id.measureStringScroller);
            case 3:
                return (TextView) this.owner.getGroupView().findViewById(R.id.measureSourceValue);
            case 4:
                return (ViewFlipper) this.owner.getGroupView().findViewById(R.id.measureNumberFilterOperations);
            case 5:
                return (Spinner) this.owner.getGroupView().findViewById(R.id.measureOperationSpinner);
            case 6:
                return (ViewFlipper) this.owner.getGroupView().findViewById(R.id.measureNavigator);
            case 7:
                return (RangeSelectorView) this.owner.getGroupView().findViewById(R.id.measureRangeSelectorView);
            // Any kind above 7 lands here, not only 8.
            default:
                return (ValueSelectorView) this.owner.getGroupView().findViewById(R.id.measureValueSelectorView);
        }
    }
}

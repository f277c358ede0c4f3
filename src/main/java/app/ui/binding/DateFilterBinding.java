/*
 * Wraps a date filter layout that holds a query input, two relative date grain selectors, an apply
 * button, an interceptable picker layout and a toggle group. The caller supplies all the views,
 * and DateFilterBindingBase keeps them in public fields. Nothing is bound to data. invalidateAll
 * raises the dirty flag and asks for a rebind, hasPendingBindings reads the flag, and
 * executeBindings only clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout;
import com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView;

public final class DateFilterBinding extends DateFilterBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DateFilterBinding(DataBindingComponent dataBindingComponent, View view, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, RelativeDateGrainSelectorView relativeDateGrainSelectorView, MaterialButton materialButton, InterceptableLinearLayout interceptableLinearLayout, RelativeDateGrainSelectorView relativeDateGrainSelectorView2, MaterialButtonToggleGroup materialButtonToggleGroup) {
        super(dataBindingComponent, view, appCompatAutoCompleteTextView, relativeDateGrainSelectorView, materialButton, interceptableLinearLayout, relativeDateGrainSelectorView2, materialButtonToggleGroup);
    }

    static {
        // Maps ten view ids to binding slots 1 through 10, in the form ViewDataBinding.mapBindings
        // reads.
        sViewsWithIds.put(2131362504, 1);
        sViewsWithIds.put(2131361964, 2);
        sViewsWithIds.put(2131362758, 3);
        sViewsWithIds.put(2131362204, 4);
        sViewsWithIds.put(2131362202, 5);
        sViewsWithIds.put(2131362201, 6);
        sViewsWithIds.put(2131362203, 7);
        sViewsWithIds.put(2131362200, 8);
        sViewsWithIds.put(2131362186, 9);
        sViewsWithIds.put(2131362750, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag stays nonzero until the binding pass that requestRebind schedules runs
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns false for every variable id; this binding stores no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is no field change to react to.
        return false;
    }
}

/*
 * Concrete binding for the three-section input layout, taking views already found instead of
 * mapping them itself. sViewsWithIds maps eight IDs to slots 1 to 8, and the constructor here does
 * not read it but only forwards its arguments. invalidateAll sets the dirty flag and asks for a
 * rebind, hasPendingBindings reports the flag and executeBindings clears it, since nothing is
 * bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout;

import androidx.databinding.DataBindingComponent;

public final class LinearBinding extends AbstractLinearBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361807, 1);
        sViewsWithIds.put(2131362437, 2);
        sViewsWithIds.put(2131362569, 3);
        sViewsWithIds.put(2131362187, 4);
        sViewsWithIds.put(2131362188, 5);
        sViewsWithIds.put(2131362190, 6);
        sViewsWithIds.put(2131362751, 7);
        sViewsWithIds.put(2131362752, 8);
    }

    public LinearBinding(DataBindingComponent bindingComponent, View root, InterceptableLinearLayout container, LinearLayout section1, AppCompatAutoCompleteTextView input1,
            View divider, AppCompatAutoCompleteTextView input2, LinearLayout section2, LinearLayout section3, AppCompatAutoCompleteTextView input3) {
        super(bindingComponent, root, container, section1, input1, divider,
                input2, section2, section3, input3);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete search binding that adds a seven-entry view-id table and a dirty flag to
 * SearchBaseBinding. It accepts no variables and observes no fields. invalidateAll sets the flag
 * to 1 and schedules a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still nonzero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SearchBinding extends SearchBaseBinding {
    /**
     * Maps seven view ids to slots 1 through 7 of a mapBindings result; slot 0 is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Changed in this class only by invalidateAll and executeBindings.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362477, 1);
        sViewsWithIds.put(2131362114, 2);
        sViewsWithIds.put(2131362111, 3);
        sViewsWithIds.put(2131362002, 4);
        sViewsWithIds.put(2131362179, 5);
        sViewsWithIds.put(2131362144, 6);
        sViewsWithIds.put(2131362471, 7);
    }

    /**
     * Only forwards the resolved views; no tag clearing or root linking happens here.
     */
    public SearchBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, EditText firstInput, EditText secondInput, FloatingActionButton fab, Flow flow, FrameLayout loadingContainer, LinearProgressIndicator progressIndicator) {
        super(bindingComponent, root, rootLayout, firstInput, secondInput, fab, flow, loadingContainer, progressIndicator);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a widget row spread over several root views. mapBindings fills six slots: slots 2 to 5 are
 * found by view id through sViewsWithIds, and slots 0 and 1 by tag. With no variables or observed
 * fields, only a dirty flag is tracked, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;

public final class WidgetRowBinding extends WidgetRowBaseBinding {
    /**
     * Maps four view ids to slots 2 through 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362007, 2);
        sViewsWithIds.put(2131362274, 3);
        sViewsWithIds.put(2131361952, 4);
        sViewsWithIds.put(2131362160, 5);
    }

    public WidgetRowBinding(View[] bindings) {
        this(bindings, ViewDataBinding.mapBindings(null, bindings, 6, null, sViewsWithIds));
    }

    private WidgetRowBinding(View[] bindings, Object[] views) {
        // Slots map to fields as follows: 1 to divider, 4 to action button, 2 to button container,
        // 0 to frame, 5 to widget view and 3 to label.
        super(null, bindings[0], (View) views[1], (Button) views[4], (LinearLayout) views[2], (FrameLayout) views[0],
                (SingleRowWidgetView) views[5], (TextView) views[3]);
        // Only the divider and frame, slots 1 and 0, are cleared; these are the two slots not
        // listed in the id table.
        this.divider.setTag(null);
        this.frame.setTag(null);
        setRootTag(bindings);
        invalidateAll();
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
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

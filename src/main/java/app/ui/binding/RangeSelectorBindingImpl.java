/*
 * Builds the range selector binding from one or more root views. The public constructor runs
 * mapBindings to collect seven views into an indexed array, and the private one casts each slot to
 * its view type, clears the anchor and frame tags, tags the roots with this binding and marks
 * everything dirty. There are no variables, so a rebind only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

public final class RangeSelectorBindingImpl extends RangeSelectorBinding3 {
    /**
     * The -1 holds only until the constructor ends with invalidateAll, which sets it to 1. Either
     * value makes hasPendingBindings true.
     */
    public long dirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 6 are located through these view ids. Slots 0 and 1 have no entry, so
        // mapBindings can fill them only from binding tags.
        sViewsWithIds.put(2131362387, 2);
        sViewsWithIds.put(2131362386, 3);
        sViewsWithIds.put(2131362481, 4);
        sViewsWithIds.put(2131362782, 5);
        sViewsWithIds.put(2131362634, 6);
    }

    public RangeSelectorBindingImpl(View[] roots) {
        this(roots, ViewDataBinding.mapBindings(null, roots, 7, null, sViewsWithIds));
    }

    // Receives the views mapped from the roots by index
    private RangeSelectorBindingImpl(View[] roots, Object[] bindings) {
        // Each cast assumes its slot holds that type and throws ClassCastException otherwise. An
        // empty roots array fails at roots[0], and an unfilled anchor or frame slot makes the
        // setTag calls below throw NullPointerException.
        super(null, roots[0], (View) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[2], (RangeSelectorView) bindings[4], (SingleRowWidgetView) bindings[6], (TwoRowWidgetView) bindings[5], (FrameLayout) bindings[0]);
        this.anchorView.setTag((Object) null);
        this.frameLayout.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

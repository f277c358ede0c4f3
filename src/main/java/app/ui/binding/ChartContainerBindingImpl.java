/*
 * A chart-container binding that takes no variables and observes no fields, so all its binding
 * work is one dirty flag guarded by the instance lock. invalidateAll raises the flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;

public final class ChartContainerBindingImpl extends ChartContainerBinding {
    /**
     * Starts at 0 because the constructor never calls invalidateAll, so hasPendingBindings stays
     * false until a caller invalidates.
     */
    public long dirtyFlags;
    /**
     * Maps view ids to binding-array indexes, the form mapBindings accepts as its last argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361981, 1);
        sViewsWithIds.put(2131361930, 2);
    }

    public ChartContainerBindingImpl(DataBindingComponent bindingComponent, View root, View anchorView, EclairNGChartView chartView, FrameLayout frameLayout) {
        super(bindingComponent, root, anchorView, chartView, frameLayout);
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

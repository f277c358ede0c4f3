/*
 * The binding has no bound variables. Its only state is pendingFlags: invalidateAll sets it to 1,
 * and executeBindings clears it. So hasPendingBindings is true only between an invalidation and
 * the next bindings pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_widget_list_flex_two_rows, which the easdk mapper builds from its root
 * views: the container (slot 0), the title (1), the button row (2) and its action button (3). No
 * variables are bound.
 */
public final class ButtonsPanelBindingImpl extends ButtonsPanelBinding {
    public long pendingFlags;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * container, which needs no id here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.list_widget_title, 1);
        VIEW_IDS.put(R.id.list_widget_button_row, 2);
        VIEW_IDS.put(R.id.list_widget_action_button, 3);
    }

    public ButtonsPanelBindingImpl(View[] roots) {
        // The 4 slots are the root plus the three ids above, so a new view needs both an id entry
        // and a larger count.
        this(roots, mapBindings(null, roots, 4, null, VIEW_IDS));
    }

    private ButtonsPanelBindingImpl(View[] roots, Object[] views) {
        super(null, roots[0], (Button) views[3], (LinearLayout) views[2], (View) views[0], (TextView) views[1]);
        // Drops the container's plain tag once mapBindings has used it to place the view.
        this.container.setTag(null);
        setRootTag(roots);
        // Invalidation sets the flag and requests a rebind, so the first frame runs
        // executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }
}

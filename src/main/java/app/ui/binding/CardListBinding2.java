/*
 * Binds a card list layout spread over several root views. mapBindings fills ten slots: the first
 * four are found by tag and handed to CardBaseBinding, and slots 4 to 9 are found through
 * sViewsWithIds. With no variables or observed fields, its behavior is a dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reports.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardListBinding2 extends CardBaseBinding {
    /**
     * Gives mapBindings a slot, 4 through 9, for each listed view id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362231, 4);
        sViewsWithIds.put(2131362725, 5);
        sViewsWithIds.put(2131362232, 6);
        sViewsWithIds.put(2131362295, 7);
        sViewsWithIds.put(2131362118, 8);
        sViewsWithIds.put(2131362123, 9);
    }

    public CardListBinding2(View[] bindings) {
        this(bindings, ViewDataBinding.mapBindings(null, bindings, 10, null, sViewsWithIds));
    }

    private CardListBinding2(View[] bindings, Object[] views) {
        // Slots go 1 to container, 3 to title, 2 to icon and 0 to content layout, matching
        // CardBaseBinding's parameter order.
        super(null, bindings[0], (FrameLayout) views[1], (TextView) views[3], (ImageView) views[2], (LinearLayout) views[0]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        // Links this binding to each root view, once the mapped views' tags have been cleared.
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

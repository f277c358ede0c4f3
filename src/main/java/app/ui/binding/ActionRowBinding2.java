/*
 * Binds a layout made of several root views, with the first root as the binding's root and two
 * views that mapBindings finds by tag, whose tags are then cleared. It accepts no variables and
 * observes no fields, so its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public final class ActionRowBinding2 extends ViewTextBinding {
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ActionRowBinding2(View[] views) {
        this(views, ViewDataBinding.mapBindings(null, views, 2, null, null));
    }

    private ActionRowBinding2(View[] views, Object[] bindings) {
        super(null, views[0], (View) bindings[1], (TextView) bindings[0]);
        this.contentView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(views);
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

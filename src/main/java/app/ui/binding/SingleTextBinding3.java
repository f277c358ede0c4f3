/*
 * Binds a layout with a single TextView in one final class rather than a base and an
 * implementation. It stores the view, keeps a dirty flag guarded by the instance lock, and offers
 * a static inflate that goes through DataBindingUtil, so the result comes from the data binding
 * runtime's own mapping for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.salesforce.easdk.R;
import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding3 extends i_2 {
    public static final int INIT_FLAG = 0;
    /**
     * 0 after construction because invalidateAll is not called here. It becomes 1 after
     * invalidateAll and returns to 0 when executeBindings runs.
     */
    public long dirtyFlags;
    public final TextView textView;

    public SingleTextBinding3(DataBindingComponent bindingComponent, View v, TextView textView) {
        super(bindingComponent, v, 0);
        this.textView = textView;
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

    /** Inflates a date preset category row (tcrm_preset_category) into parent. */
    public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is inferred as SingleTextBinding3, so if the runtime maps this layout
        // to any other binding type, the return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.tcrm_preset_category, parent, attachToParent);
    }
}

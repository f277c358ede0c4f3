/*
 * Concrete binding for a TextInputLayout, a TextInputEditText and an auto-complete field, built
 * from an array of root views. mapBindings fills four slots, 0 and 1 from binding tags and 2 and 3
 * from the ID table. The private constructor passes three of the slots to TextInputBinding, clears
 * the tags of both tagged views, tags the roots and calls invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

public final class TextInputBinding2 extends TextInputBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362415, 2);
        sViewsWithIds.put(2131362651, 3);
    }

    public TextInputBinding2(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 4, null, sViewsWithIds));
    }

    private TextInputBinding2(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], (TextInputLayout) bindings[0], (TextInputEditText) bindings[2],
                (AppCompatAutoCompleteTextView) bindings[3]);
        this.inputLayout.setTag(null);
        ((TextInputLayout) bindings[1]).setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

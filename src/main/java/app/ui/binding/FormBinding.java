/*
 * Binds a form layout whose views arrive already resolved from the caller and are passed on to
 * FormBindingBase. No variable is accepted and executeBindings writes no view, so a bind pass only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class FormBinding extends FormBindingBase {

    /**
     * Id-to-slot table for mapBindings, covering slots 1 to 8.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362759, 1);
        viewIds.put(2131361923, 2);
        viewIds.put(2131362746, 3);
        viewIds.put(2131362540, 4);
        viewIds.put(2131362088, 5);
        viewIds.put(2131362797, 6);
        viewIds.put(2131362045, 7);
        viewIds.put(2131362046, 8);
    }
    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings; nonzero means hasPendingBindings
     * returns true.
     */
    public long dirtyFlags;

    public FormBinding(final DataBindingComponent dataBindingComponent, final View view,
                       final ImageView imageView, final CheckBox checkBox, final TextView textView,
                       final View divider, final TextView textView2, final TextView textView3,
                       final EditText editText) {
        super(dataBindingComponent, view, imageView, checkBox, textView, divider, textView2, textView3,
                editText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is written here.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Without the scheduled pass the flag would stay 1 and hasPendingBindings would keep
        // returning true.
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        // Returns false for all ids, since this binding declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

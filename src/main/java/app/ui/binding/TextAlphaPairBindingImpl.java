/*
 * A binding for the text and alpha-text views that binds no variables and watches no fields. A
 * single dirty flag, guarded by the instance lock, is its whole binding state.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;

public final class TextAlphaPairBindingImpl extends TextAlphaPairBinding {
    public long dirtyFlags;
    /**
     * Four view ids map to binding indexes 1 to 4; index 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362048, 1);
        sViewsWithIds.put(2131362071, 2);
        sViewsWithIds.put(2131362100, 3);
        sViewsWithIds.put(2131362419, 4);
    }

    /**
     * Passes the five views on unchanged. Because invalidateAll is not called, dirtyFlags begins
     * at 0 and hasPendingBindings is false.
     */
    public TextAlphaPairBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout layout, TextView titleView, TextViewWithAlphaEffect firstAlphaText, TextViewWithAlphaEffect secondAlphaText, TextView subtitleView) {
        super(bindingComponent, root, layout, titleView, firstAlphaText, secondAlphaText, subtitleView);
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

    /**
     * Sets the flag to 1 under the lock, then asks for a rebind outside it. executeBindings later
     * resets the flag to 0.
     */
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

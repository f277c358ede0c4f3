/*
 * Binds four text views with an alpha effect from an array of root views, the first of which
 * becomes the binding's root. The public constructor asks mapBindings for a four-slot array filled
 * from the views' binding tags. The private one casts each slot into a field, clears the tags and
 * tags the roots with this binding. With no variables, the only state is the dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.view.View;

import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;

import androidx.databinding.ViewDataBinding;

public final class AlphaTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final TextViewWithAlphaEffect firstText;
    public final TextViewWithAlphaEffect fourthText;
    public final TextViewWithAlphaEffect secondText;
    public final TextViewWithAlphaEffect thirdText;

    public AlphaTextBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 4, null, null));
    }

    private AlphaTextBinding(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], 0);
        // Slots do not follow field order: slot 3 is firstText, 1 is secondText, 0 is thirdText
        // and 2 is fourthText.
        this.firstText = (TextViewWithAlphaEffect) bindings[3];
        this.secondText = (TextViewWithAlphaEffect) bindings[1];
        this.thirdText = (TextViewWithAlphaEffect) bindings[0];
        this.fourthText = (TextViewWithAlphaEffect) bindings[2];
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(bindingComponent);
        // Runs last so every field is set before a rebind is requested.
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

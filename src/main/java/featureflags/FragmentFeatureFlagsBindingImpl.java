package featureflags;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.salesforce.analytics.foundation.R;

import databinding.FragmentFeatureFlagsBinding;

/**
 * The binding of fragment_feature_flags. The layout has no variables, so a rebind only clears the
 * dirty flags.
 */
public class FragmentFeatureFlagsBindingImpl extends FragmentFeatureFlagsBinding {
    /** The views with ids, by their index in the views the layout maps to. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.flags, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentFeatureFlagsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views mapped from the layout, by index; index 0 is the root.
    private FragmentFeatureFlagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        this(bindingComponent, root, (MaterialButton) views[1], (RecyclerView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentFeatureFlagsBindingImpl(Object bindingComponent, View root, MaterialButton refresh, RecyclerView flags) {
        super(bindingComponent, root, refresh, flags);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

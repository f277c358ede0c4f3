package featureflags;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.salesforce.analytics.foundation.R;

import databinding.FeatureFlagListItemBinding;

/**
 * The binding of feature_flag_list_item. The layout has no variables, so a rebind only clears the
 * dirty flags.
 */
public class FeatureFlagListItemBindingImpl extends FeatureFlagListItemBinding {
    /** The views with ids, by their index in the views the layout maps to. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toggle, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    public long mDirtyFlags = -1L;

    public FeatureFlagListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views mapped from the layout, by index; index 0 is the root card.
    private FeatureFlagListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        this(bindingComponent, root, (CheckBox) views[1], (TextView) views[3], (TextView) views[2]);
        ((CardView) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FeatureFlagListItemBindingImpl(Object bindingComponent, View root, CheckBox toggle, TextView name, TextView description) {
        super(bindingComponent, root, toggle, name, description);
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

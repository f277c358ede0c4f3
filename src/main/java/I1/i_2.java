package I1;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's base of the bindings that com.salesforce.easdk.DataBinderMapperImpl builds itself: it
 * opens to the mapper the members of ViewDataBinding that a binding's own constructor would call.
 */
public abstract class i_2 extends ViewDataBinding {

    protected i_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected i_2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** mapBindings: the views of the layout under root, by their slot. */
    public static Object[] N(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    /** setRootTag: marks root as bound to this binding. */
    public void S(View root) {
        setRootTag(root);
    }

    /** The last step of building a binding: everything is bound afresh. */
    public void L() {
        invalidateAll();
    }

    @Override
    public void setContainedBinding(ViewDataBinding included) {
        super.setContainedBinding(included);
    }
}

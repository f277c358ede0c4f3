/*
 * Concrete binding for the pager layout; it binds no data of its own but flushes the bindings of
 * its two stub layouts. executeBindings clears its own flag first, then asks each stub's binding,
 * if inflated, to run its pending bindings, so the children stay in step with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PagerFabBindingImpl extends PagerFabBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131362671, 1);
      sViewsWithIds.put(2131362672, 2);
      sViewsWithIds.put(2131362224, 3);
      sViewsWithIds.put(2131362143, 4);
   }

   public PagerFabBindingImpl(final DataBindingComponent bindingComponent, final View root, final FloatingActionButton fab, final ViewPager pager, final ViewStubProxy firstHolder, final ViewStubProxy secondHolder) {
      super(bindingComponent, root, fab, pager, firstHolder, secondHolder);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // getBinding stays null until the stub is inflated, so a stub not yet inflated is skipped.
      ViewDataBinding firstBinding = (ViewDataBinding)this.firstHolder.getBinding();
      if (firstBinding != null) {
         firstBinding.executePendingBindings();
      }

      // The second stub is handled the same way, independent of the first; either, both or neither
      // may be inflated.
      ViewDataBinding secondBinding = (ViewDataBinding)this.secondHolder.getBinding();
      if (secondBinding != null) {
         secondBinding.executePendingBindings();
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Sets the flag to 1 and requests a rebind, which leads to the child flush in
         // executeBindings.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for the toolbar list layout that resolves its views once and binds no data. The
 * public constructor maps the tree into three slots and the private one casts them for the parent;
 * afterwards invalidateAll raises a dirty flag and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBindingImpl extends ToolbarListBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slot 1 is the toolbar and slot 2 the list, found by id; slot 0 is the root coordinator
      // layout, found by its tag.
      ids.put(2131362759, 1);
      sViewsWithIds.put(2131362501, 2);
   }

   public ToolbarListBindingImpl(final View root) {
      this(root, mapBindings(null, root, 3, null, sViewsWithIds));
   }

   private ToolbarListBindingImpl(final View root, final Object[] bindings) {
      super(null, root, (RecyclerView)bindings[2], (Toolbar)bindings[1]);
      // Replaced by 1 when invalidateAll runs at the end of this constructor.
      this.dirtyFlags = -1L;
      ((CoordinatorLayout)bindings[0]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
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

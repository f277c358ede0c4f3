/*
 * Concrete binding for the loading list layout that resolves its views once and binds no data. The
 * public constructor maps the tree into five slots and the private one casts them for the parent;
 * after that only a dirty flag is kept, raised by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBindingImpl extends LoadingListBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Four id-mapped slots: 1 the container, 2 the empty text, 3 the list and 4 the progress
      // bar; slot 0 is the root frame, found by its tag.
      ids.put(2131362454, 1);
      sViewsWithIds.put(2131362005, 2);
      sViewsWithIds.put(2131362495, 3);
      sViewsWithIds.put(2131362469, 4);
   }

   public LoadingListBindingImpl(final View root) {
      this(root, mapBindings(null, root, 5, null, sViewsWithIds));
   }

   private LoadingListBindingImpl(final View root, final Object[] bindings) {
      super(null, root, (TextView)bindings[2], (LinearLayoutCompat)bindings[1], (ProgressBar)bindings[4], (RecyclerView)bindings[3]);
      this.dirtyFlags = -1L;
      ((FrameLayout)bindings[0]).setTag(null);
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
         // Replaces any flag with 1, so hasPendingBindings returns true until the next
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

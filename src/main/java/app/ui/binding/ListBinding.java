/*
 * Binding for a list screen: a FrameLayout root holding a toolbar, a title, a progress bar, an
 * empty-state text and a RecyclerView. The public constructor maps the view tree into six slots
 * through viewIdMap, passes five views to ListBindingBase, clears the frame's tag, tags the root
 * and requests a first pass. Nothing is bound, so passes only reset dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding extends ListBindingBase {
   public static final SparseIntArray viewIdMap;
   /**
    * All bits set until invalidateAll in the constructor changes it to 1.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdMap = new SparseIntArray();
      // Slots 1 to 5 come from these ids; slot 0 is the FrameLayout found by its tag.
      viewIdMap.put(2131362454, 1);
      viewIdMap.put(2131362005, 2);
      viewIdMap.put(2131362492, 3);
      viewIdMap.put(2131362495, 4);
      viewIdMap.put(2131362469, 5);
   }

   public ListBinding(View root) {
      // Views of the layout, by index
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
   }

   private ListBinding(View root, Object[] bindings) {
      // Slot order differs from parameter order: the title is slot 2, toolbar 1, progress bar 5,
      // empty text 3 and recycler 4.
      super(null, root, (TextView)bindings[2], (LinearLayoutCompat)bindings[1], (ProgressBar)bindings[5], (TextView)bindings[3], (RecyclerView)bindings[4]);
      ((FrameLayout)bindings[0]).setTag(null);
      // Tags the root so DataBindingUtil can find this binding from the view.
      this.setRootTag(root);
      // Marks the binding pending so a first pass runs.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

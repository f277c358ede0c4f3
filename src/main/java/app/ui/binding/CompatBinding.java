/*
 * Binding for a layout whose only mapped view is a LinearLayoutCompat toolbar; with no variables,
 * each pass just clears dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class CompatBinding extends CompatBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * 1 after invalidateAll, 0 after a pass; hasPendingBindings reports whether it is nonzero.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362006, 1);
   }

   public CompatBinding(DataBindingComponent component, View root, LinearLayoutCompat toolbar) {
      super(component, root, toolbar);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // No view values to compute, so only the flag is reset, under the lock invalidateAll also
         // uses.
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

      // Schedules the pass that clears the flag set just above.
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // Every variable id is refused with false, as the layout declares none.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binding for a layout built around a ViewFlipper, with two mapped view ids and no variables; its
 * passes only reset dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

public final class FlipperBinding extends FlipperBindingBase2 {
   /**
    * Two view ids in slots 1 and 2; only the flipper reaches the constructor.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362162, 1);
      viewIdMap.put(2131362158, 2);
   }

   public FlipperBinding(DataBindingComponent component, View root, ViewFlipper viewFlipper) {
      super(component, root, viewFlipper);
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
         // Marks the binding stale; the pass that requestRebind schedules sets it back to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // Every id is refused, since the layout declares no variables.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binding for a layout with an icon and a label, three mapped view ids and no variables; it
 * forwards the two views to ImageTextBindingBase, and each pass just clears dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding3 extends ImageTextBindingBase {
   /**
    * Three view ids in slots 1 to 3; only two views reach the constructor.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362033, 1);
      viewIdMap.put(2131362244, 2);
      viewIdMap.put(2131362733, 3);
   }

   public ImageTextBinding3(DataBindingComponent component, View root, ImageView iconView, TextView labelView) {
      super(component, root, iconView, labelView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // A pass has nothing to write, so only the pending state is reset.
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
         // Set before requestRebind, so the flag is already up when the rebind runs and clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // No variables are declared, so every id returns false.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

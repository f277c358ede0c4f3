/*
 * Binding for a layout with one mapped RecyclerView and no variables; each pass only resets
 * dirtyFlags, and the recycler is reached through the base field.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding extends RecyclerBindingBase2 {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      // One view id, in slot 1.
      viewIdMap.put(2131362207, 1);
   }

   public RecyclerOnlyBinding(DataBindingComponent component, View root, RecyclerView recyclerView) {
      super(component, root, recyclerView);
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
         // 1 marks the binding pending until executeBindings resets it to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // No variables are declared, so every id is refused with false.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

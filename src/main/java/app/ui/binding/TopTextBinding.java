package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a layout with one mapped TextView and no variables; it forwards the text view to
 * TextOnlyBindingBase and each pass only resets dirtyFlags.
 */
public final class TopTextBinding extends TextOnlyBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      // One view id, in slot 1.
      viewIdMap.put(2131362730, 1);
   }

   public TopTextBinding(DataBindingComponent component, View root, TextView text) {
      super(component, root, text);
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
         // 1 marks the binding pending until the pass requested next resets it.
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

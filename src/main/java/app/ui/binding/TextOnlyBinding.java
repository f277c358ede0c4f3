/*
 * Binding built directly on i_2 that keeps one TextView and binds no variables, so a pass just
 * clears dirtyFlags.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public final class TextOnlyBinding extends i_2 {
   /**
    * Constant 0, which DEFAULT_STATE aliases.
    */
   public static final int defaultTag = 0;
   /** The same 0, under the name the filter list adapter reads it by. */
   public static final int DEFAULT_STATE = defaultTag;
   /**
    * Nonzero while a pass is pending; guarded by this binding's monitor.
    */
   public long dirtyFlags;
   public final TextView textView;

   public TextOnlyBinding(DataBindingComponent component, View root, TextView textView) {
      super(component, root, 0);
      this.textView = textView;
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
         // 1 means pending; requestRebind then schedules the pass that clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int fieldId, Object object) {
      // Every id is refused, since no variables are declared.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

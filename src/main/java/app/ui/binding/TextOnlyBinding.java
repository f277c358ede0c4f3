package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Extends the superclass directly and has no id map; it observes no fields.
 */
public final class TextOnlyBinding extends I1.i_2 {
   public static final int defaultTag = 0;
   /**
    * Starts at 0, so J reports clean until L sets bit 1.
    */
   public long dirtyFlags;
   public final TextView textView;

   public TextOnlyBinding(I1.c_2 component, View root, TextView textView) {
      super(0, root, component);
      this.textView = textView;
   }

   @Override
   public final void G() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void L() {
      synchronized(this) {
         // Overwrites any pending bits with 1 before R runs.
         this.dirtyFlags = 1L;
      }

      this.R();
   }

   @Override
   public final boolean P(int fieldId, Object object) {
      return false;
   }
}

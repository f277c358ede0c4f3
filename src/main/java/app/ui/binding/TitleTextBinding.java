/*
 * Concrete binding over a single text view that binds no data: the caller passes the view in, and
 * only a dirty flag is tracked, raised to 1 by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class TitleTextBinding extends SingleTextBindingBase2 {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // One id-mapped view, placed in slot 1; the text view itself arrives through the
      // constructor.
      ids.put(2131361843, 1);
   }

   public TitleTextBinding(final DataBindingComponent bindingComponent, final View root, final TextView textView) {
      super(bindingComponent, root, textView);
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
      // False for every id, as no layout variable is declared.
      return false;
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

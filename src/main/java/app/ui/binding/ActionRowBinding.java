/*
 * Binds a row layout of a title TextView, a LinearLayout and a divider View, with no bound
 * variables. The id map pairs layout view ids with slots, the constructor hands the three views to
 * ActionRowBindingBase, and each binding pass only clears dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionRowBinding extends ActionRowBindingBase {
   /**
    * Layout view id to slot index, slots 1 and 2 in insertion order.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Nonzero while a pass is pending; read and written only under this binding's monitor.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362075, 1);
      viewIdMap.put(2131362129, 2);
   }

   public ActionRowBinding(DataBindingComponent component, View root, TextView titleView, LinearLayout rowLayout, View dividerView) {
      super(component, root, titleView, rowLayout, dividerView);
   }

   /** Inflates an operator list page (tcrm_view_operator_list_with_search) into parent. */
   public static ActionRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
      // The generic result is cast to ActionRowBinding at this return, so a mapper that builds
      // another binding type for the layout throws ClassCastException here.
      return androidx.databinding.DataBindingUtil.inflate(inflater, com.salesforce.easdk.R.layout.tcrm_view_operator_list_with_search, parent, attachToParent);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // There are no values to push to views, so a pass only resets the flag, under the same
         // lock invalidateAll takes.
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
         // Marks the binding pending before requestRebind, so the scheduled pass finds the flag
         // set.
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

/*
 * Binding for a tray screen of four icons, five layouts, a ViewFlipper and three included
 * bindings: an action include, a filter panel and a recycler include. The include table places
 * three tray layouts under the view in slot 1, binding them into slots 2 to 4, and the id map
 * fills slots 5 to 13. Each invalidate, pending check and pass is forwarded to all three includes,
 * and bit 1 of dirtyFlags records a change reported on local field 0.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public final class TrayBinding extends TrayBindingBase {
   /**
    * Fourteen slots in all: the includes at 2 to 4 and the viewIdMap entries at 5 to 13.
    */
   public static final IncludedLayouts includes = new IncludedLayouts(14);
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      // Three layouts included under the view in slot 1, bound into slots 2, 3 and 4 in listed
      // order.
      includes.setIncludes(1, new String[]{"tcrm_build_tray", "tcrm_filter_tray", "tcrm_view_tray"}, new int[]{2, 3, 4}, new int[]{2131558589, 2131558612, 2131558713});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131362138, 5);
      viewIdMap.put(2131362253, 6);
      viewIdMap.put(2131362156, 7);
      viewIdMap.put(2131362254, 8);
      viewIdMap.put(2131361976, 9);
      viewIdMap.put(2131362252, 10);
      viewIdMap.put(2131362357, 11);
      viewIdMap.put(2131362359, 12);
      viewIdMap.put(2131362255, 13);
   }

   public TrayBinding(DataBindingComponent component, View root, RecyclerFlipperBinding actionInclude, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC, LinearLayout layoutD, FlipperBindingBase2 filterPanel, ImageView iconA, ImageView iconB, ImageView iconC, ImageView iconD, LinearLayout layoutE, ViewFlipper viewFlipper, RecyclerBindingBase2 recyclerInclude) {
      super(component, root, actionInclude, layoutA, layoutB, layoutC, layoutD, filterPanel, iconA, iconB, iconC, iconD, layoutE, viewFlipper, recyclerInclude);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Each include's pending bindings run in field order after this binding's flags are reset.
      executeBindingsOn(this.actionInclude);
      executeBindingsOn(this.filterPanel);
      executeBindingsOn(this.recyclerInclude);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending if any include is pending, checked in the same order as executeBindings.
      if(this.actionInclude.hasPendingBindings()) {
         return true;
      }
      if(this.filterPanel.hasPendingBindings()) {
         return true;
      }
      if(this.recyclerInclude.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 8 is this binding's own full-rebind bit, clear of bit 1, which onFieldChange sets.
         this.dirtyFlags = 8L;
      }

      // The includes are invalidated before requestRebind, so the scheduled pass finds all three
      // pending.
      this.actionInclude.invalidateAll();
      this.filterPanel.invalidateAll();
      this.recyclerInclude.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      // The cast runs for any id, so object must be a FlipperBindingBase2.
      FlipperBindingBase2 changed = (FlipperBindingBase2)object;
      // Only local field 0 sets a bit and returns true; other ids return false and trigger no
      // rebind.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

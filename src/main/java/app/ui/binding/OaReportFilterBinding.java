package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Root binding: slot 0 is the LinearLayoutCompat root, slot 1 the included IconTextBaseBinding and
 * slot 2 the RecyclerView.
 */
public final class OaReportFilterBinding extends RecyclerSpinnerBindingBase {
   public static final IncludedLayouts includes = new IncludedLayouts(3);
   public static final SparseIntArray viewIdMap;
   /**
    * All bits start set, so J reports dirty until the first G clears them.
    */
   public long dirtyFlags = -1L;

   static {
      includes.setIncludes(0, new String[]{"tcrm_fragment_oa_report_filter_action_buttons"}, new int[]{1}, new int[]{2131558635});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131362518, 2);
   }

   /**
    * The casts fix the slot types; a layout with other view types at slots 0 to 2 throws here.
    */
   public OaReportFilterBinding(View root) {
      // Views and included bindings of the layout, by index
      Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, includes, viewIdMap);
      super(null, root, (RecyclerView)bindings[2], (IconTextBaseBinding)bindings[1]);
      ((LinearLayoutCompat)bindings[0]).setTag(null);
      ViewDataBinding included = this.includedFilterBinding;
      // The include is linked back to this binding only when the layout produced one.
      if(included != null) {
         setContainedBinding(included);
      }
      this.setRootTag(root);
      // L runs last because it calls into the include, which must already be assigned.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.includedFilterBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.includedFilterBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Overwrites any pending bits with 2, a bit P never sets.
         this.dirtyFlags = 2L;
      }

      this.includedFilterBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      // The cast runs before fieldId is tested, so object must be an IconTextBaseBinding or null
      // for every field.
      IconTextBaseBinding changed = (IconTextBaseBinding)object;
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

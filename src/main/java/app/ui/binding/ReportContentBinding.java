package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Root binding: slot 0 is the LinearLayoutCompat root, slot 1 the ViewFlipper, slot 2 the filter
 * include and slot 3 the content include.
 */
public final class ReportContentBinding extends FlipperBindingBase {
   public static final IncludedLayouts includes = new IncludedLayouts(4);
   /**
    * All bits start set, so J reports dirty until the first G clears them.
    */
   public long dirtyFlags = -1L;

   static {
      includes.setIncludes(0, new String[]{"tcrm_fragment_oa_report_filter_action_buttons"}, new int[]{2}, new int[]{2131558635});
      includes.setIncludes(1, new String[]{"tcrm_measure_content"}, new int[]{3}, new int[]{2131558682});
   }

   /**
    * No id map is passed, and the casts fix each slot's type; other types throw here.
    */
   public ReportContentBinding(View root) {
      // Views and included bindings of the layout, by index
      Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, includes, null);
      super(null, root, (ViewFlipper)bindings[1], (IconTextBaseBinding)bindings[2], (RangeSelectorBinding2)bindings[3]);
      ((LinearLayoutCompat)bindings[0]).setTag(null);
      this.viewFlipper.setTag(null);
      ViewDataBinding filter = this.includedFilter;
      // Each include is linked back to this binding only when the layout produced it.
      if(filter != null) {
         setContainedBinding(filter);
      }
      ViewDataBinding content = this.includedContent;
      if(content != null) {
         setContainedBinding(content);
      }
      this.setRootTag(root);
      // L runs last because it calls into both includes, which must already be assigned.
      this.invalidateAll();
   }

   /**
    * Clears its own flags under the lock, then calls H on the filter before the content.
    */
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.includedFilter);
      executeBindingsOn(this.includedContent);
   }

   /**
    * J stops at the first dirty level: own flags, then filter, then content.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.includedFilter.hasPendingBindings()) {
         return true;
      }
      if(this.includedContent.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Overwrites any pending bits with 4, a bit P never sets.
         this.dirtyFlags = 4L;
      }

      this.includedFilter.invalidateAll();
      this.includedContent.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      // The cast runs before fieldId is tested, so object must be a RangeSelectorBinding2 or null
      // for every field.
      RangeSelectorBinding2 changed = (RangeSelectorBinding2)object;
      // Only field 0 sets bit 1; any other id, including 1, returns false.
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

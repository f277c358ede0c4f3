package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Root binding: slot 0 is the LinearLayoutCompat root, slot 1 the ViewFlipper, slot 2 the filter
 * include and slot 3 the content include.
 */
public final class ReportContentBinding extends FlipperBindingBase {
   public static final V2.s_2 includes = new V2.s_2(4);
   /**
    * All bits start set, so J reports dirty until the first G clears them.
    */
   public long dirtyFlags = -1L;

   static {
      includes.B(0, new String[]{"tcrm_fragment_oa_report_filter_action_buttons"}, new int[]{2}, new int[]{2131558635});
      includes.B(1, new String[]{"tcrm_measure_content"}, new int[]{3}, new int[]{2131558682});
   }

   /**
    * No id map is passed, and the casts fix each slot's type; other types throw here.
    */
   public ReportContentBinding(View root) {
      // Views and included bindings of the layout, by index
      Object[] bindings = I1.i_2.N(root, 4, includes, null);
      super(null, root, (ViewFlipper)bindings[1], (IconTextBaseBinding)bindings[2], (RangeSelectorBinding2)bindings[3]);
      ((LinearLayoutCompat)bindings[0]).setTag(null);
      this.viewFlipper.setTag(null);
      I1.i_2 filter = this.includedFilter;
      // Each include is linked back to this binding only when the layout produced it.
      if(filter != null) {
         filter.i = this;
      }
      I1.i_2 content = this.includedContent;
      if(content != null) {
         content.i = this;
      }
      this.S(root);
      // L runs last because it calls into both includes, which must already be assigned.
      this.L();
   }

   /**
    * Clears its own flags under the lock, then calls H on the filter before the content.
    */
   @Override
   public final void G() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      this.includedFilter.H();
      this.includedContent.H();
   }

   /**
    * J stops at the first dirty level: own flags, then filter, then content.
    */
   @Override
   public final boolean J() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.includedFilter.J()) {
         return true;
      }
      if(this.includedContent.J()) {
         return true;
      }

      return false;
   }

   @Override
   public final void L() {
      synchronized(this) {
         // Overwrites any pending bits with 4, a bit P never sets.
         this.dirtyFlags = 4L;
      }

      this.includedFilter.L();
      this.includedContent.L();
      this.R();
   }

   @Override
   public final boolean P(int fieldId, Object object) {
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
}

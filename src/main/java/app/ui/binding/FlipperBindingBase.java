package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

public abstract class FlipperBindingBase extends I1.i_2 {
   public final IconTextBaseBinding includedFilter;
   public final RangeSelectorBinding2 includedContent;
   public final ViewFlipper viewFlipper;

   /**
    * Passes 2 to the superclass, matching its two includes; include-free bases pass 0.
    */
   public FlipperBindingBase(I1.c_2 component, View root, ViewFlipper viewFlipper, IconTextBaseBinding includedFilter, RangeSelectorBinding2 includedContent) {
      super(2, root, component);
      this.viewFlipper = viewFlipper;
      this.includedFilter = includedFilter;
      this.includedContent = includedContent;
   }
}

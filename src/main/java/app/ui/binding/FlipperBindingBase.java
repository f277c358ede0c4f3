/*
 * Abstract holder for a ViewFlipper plus two included bindings, a filter bar and a content panel,
 * which ReportContentBinding fills from its mapped slots.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ViewFlipper;

public abstract class FlipperBindingBase extends ViewDataBinding {
   public final IconTextBaseBinding includedFilter;
   public final RangeSelectorBinding2 includedContent;
   public final ViewFlipper viewFlipper;

   public FlipperBindingBase(DataBindingComponent component, View root, ViewFlipper viewFlipper, IconTextBaseBinding includedFilter, RangeSelectorBinding2 includedContent) {
      // Reserves two local field slots with ViewDataBinding for observed fields.
      super(component, root, 2);
      this.viewFlipper = viewFlipper;
      this.includedFilter = includedFilter;
      this.includedContent = includedContent;
   }
}

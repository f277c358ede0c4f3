package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the widget row layout. Subclasses locate them and pass them in.
 */
public abstract class WidgetRowsBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final View headerView;
   public final FrameLayout leftContainer;
   public final LinearLayout contentLayout;
   public final TextView titleText;
   public final SingleRowWidgetView singleRowWidget;
   public final FrameLayout rightContainer;
   public final TwoRowWidgetView twoRowWidget;

   /**
    * Argument order differs from field order: rightContainer comes third, before contentLayout.
    * Subclasses must follow this order, not the field order.
    */
   public WidgetRowsBinding(final DataBindingComponent bindingComponent, final View root, final View headerView, final FrameLayout leftContainer, final FrameLayout rightContainer, final LinearLayout contentLayout, final TextView titleText, final SingleRowWidgetView singleRowWidget, final TwoRowWidgetView twoRowWidget) {
      super(bindingComponent, root, 0);
      this.headerView = headerView;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.singleRowWidget = singleRowWidget;
      this.twoRowWidget = twoRowWidget;
   }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView;
import com.salesforce.easdk.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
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

   /** Inflates the date selector widget (tcrm_widget_date, a merge layout) into root. */
   public static WidgetRowsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.tcrm_widget_date, root, attachToRoot);
   }

   // The date selector widget's views under the names its view and renderer use.

   /** The frame whose children are the date selector's forms (slot 0). */
   public final FrameLayout getContentView() {
      return leftContainer;
   }

   /** The border over the widget (slot 1). */
   public final View getBorder() {
      return headerView;
   }

   /** The button form (slot 6). */
   public final SingleRowWidgetView getDateButton() {
      return singleRowWidget;
   }

   /** The dropdown form (slot 5). */
   public final TwoRowWidgetView getDateDropdown() {
      return twoRowWidget;
   }

   /** The titled form that holds the date selector fragment in rightContainer (slot 2). */
   public final LinearLayout getDateSelectorContainer() {
      return contentLayout;
   }

   /** The titled form's title (slot 3). */
   public final TextView getDateSelectorTitle() {
      return titleText;
   }
}

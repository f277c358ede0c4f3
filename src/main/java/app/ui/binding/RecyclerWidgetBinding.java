/*
 * Holds references to a widget layout's views: a divider above and below, a body layout, an item
 * list with an empty-state text and a single-row widget view. The subclass passes each in and they
 * stay in final fields; the 0 given to the base declares no observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerWidgetBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final View topDivider;
   public final LinearLayout bodyLayout;
   public final RecyclerView itemList;
   public final TextView emptyText;
   public final View bottomDivider;
   public final SingleRowWidgetView rowWidget;

   public RecyclerWidgetBinding(final DataBindingComponent bindingComponent, final View root, final View topDivider, final LinearLayout bodyLayout, final RecyclerView itemList, final TextView emptyText, final View bottomDivider, final SingleRowWidgetView rowWidget) {
      super(bindingComponent, root, 0);
      this.topDivider = topDivider;
      this.bodyLayout = bodyLayout;
      this.itemList = itemList;
      this.emptyText = emptyText;
      this.bottomDivider = bottomDivider;
      this.rowWidget = rowWidget;
   }
}

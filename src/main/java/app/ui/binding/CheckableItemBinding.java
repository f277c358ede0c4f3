/*
 * Base binding for a checkable row that keeps the row's checkbox and the pinnable label item the
 * subclass binds; the item is a plain field, so assigning it schedules no rebind by itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import widget.state.PinnableLabelItem;

public abstract class CheckableItemBinding extends ViewDataBinding {
   public static final int bindingIndex = 0;
   public final CheckBox checkBox;
   public PinnableLabelItem item;

   public CheckableItemBinding(final DataBindingComponent bindingComponent, final View root, final CheckBox checkBox) {
      super(bindingComponent, root, 0);
      this.checkBox = checkBox;
   }
}

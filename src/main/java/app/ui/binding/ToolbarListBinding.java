/*
 * Holds a toolbar and a recycler list for a list screen; both are passed in by the subclass and
 * kept in final fields, with no observed local fields declared.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding extends ViewDataBinding {
   public final RecyclerView listView;
   public final Toolbar toolbar;

   public ToolbarListBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView listView, final Toolbar toolbar) {
      super(bindingComponent, root, 0);
      this.listView = listView;
      this.toolbar = toolbar;
   }
}

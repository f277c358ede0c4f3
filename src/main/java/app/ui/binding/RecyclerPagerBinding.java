/*
 * Holds a recycler list, a progress bar and two nested bindings of other types. Unlike its sibling
 * bindings it passes 2 to the base as the count of observed local fields, leaving two slots for
 * data the subclass observes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPagerBinding extends ViewDataBinding {
   public final SingleTextBinding2 adapter;
   public static final int bindingIndex = 0;
   public final RecyclerView listView;
   public final TwoTextBinding loader;
   public final ProgressBar progressBar;

   public RecyclerPagerBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView listView, final SingleTextBinding2 adapter, final TwoTextBinding loader, final ProgressBar progressBar) {
      super(bindingComponent, root, 2);
      this.listView = listView;
      this.adapter = adapter;
      this.loader = loader;
      this.progressBar = progressBar;
   }
}

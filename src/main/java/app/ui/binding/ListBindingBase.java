/*
 * Abstract holder for the list screen's five views, built directly on ViewDataBinding with zero
 * observed fields.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {
   public final LinearLayoutCompat toolbar;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final TextView emptyView;
   public final TextView titleView;

   /**
    * Parameters come in the order title, toolbar, progress bar, empty view, recycler; each is
    * stored under its own name.
    */
   public ListBindingBase(DataBindingComponent component, View root, TextView titleView, LinearLayoutCompat toolbar, ProgressBar progressBar, TextView emptyView, RecyclerView recyclerView) {
      super(component, root, 0);
      this.titleView = titleView;
      this.toolbar = toolbar;
      this.progressBar = progressBar;
      this.emptyView = emptyView;
      this.recyclerView = recyclerView;
   }
}

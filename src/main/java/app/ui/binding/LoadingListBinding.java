/*
 * Holds references to a list screen's views: an empty-state text, a container layout, a progress
 * bar and a recycler view. The subclass passes the views in and they stay in final fields; the 0
 * given to the base declares no observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingListBinding extends ViewDataBinding {
   public final TextView emptyText;
   public final LinearLayoutCompat containerLayout;
   public final ProgressBar progressBar;
   public final RecyclerView listView;

   public LoadingListBinding(final DataBindingComponent bindingComponent, final View root, final TextView emptyText, final LinearLayoutCompat containerLayout, final ProgressBar progressBar, final RecyclerView listView) {
      super(bindingComponent, root, 0);
      this.emptyText = emptyText;
      this.containerLayout = containerLayout;
      this.progressBar = progressBar;
      this.listView = listView;
   }
}

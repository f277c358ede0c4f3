package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends I1.i_2 {
   public final LinearLayoutCompat toolbar;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final TextView emptyView;
   public final TextView titleView;

   /**
    * Parameter order is title, toolbar, progress, empty, recycler; ListBinding fills them from
    * slots 2, 1, 5, 3 and 4.
    */
   public ListBindingBase(I1.c_2 component, View root, TextView titleView, LinearLayoutCompat toolbar, ProgressBar progressBar, TextView emptyView, RecyclerView recyclerView) {
      super(0, root, component);
      this.titleView = titleView;
      this.toolbar = toolbar;
      this.progressBar = progressBar;
      this.emptyView = emptyView;
      this.recyclerView = recyclerView;
   }
}

/*
 * Abstract holder for one RecyclerView, kept as a public final field, for RecyclerOnlyBinding and
 * the tray's recycler include.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase2 extends i_2 {
   public final RecyclerView recyclerView;

   public RecyclerBindingBase2(DataBindingComponent component, View root, RecyclerView recyclerView) {
      super(component, root, 0);
      this.recyclerView = recyclerView;
   }
}

/*
 * Abstract holder for a single RecyclerView, set once in the constructor and read through the
 * public final field.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRecyclerBinding extends i_2 {

    public final RecyclerView recyclerView;

    public AbstractRecyclerBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}

/*
 * Keeps a RecyclerView and a ViewFlipper of one layout as final fields, set once in the
 * constructor, which first passes the component, the root and 0 on to i_2.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFlipperBinding extends i_2 {
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;

    public RecyclerFlipperBinding(DataBindingComponent bindingComponent, View v, RecyclerView recyclerView, ViewFlipper flipper) {
        super(bindingComponent, v, 0);
        this.recyclerView = recyclerView;
        this.flipper = flipper;
    }
}

package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import I1.c_2;
import I1.i_2;

/**
 * Base holding one RecyclerView, which the subclass passes in.
 */
public abstract class AbstractRecyclerBinding extends i_2 {

    public final RecyclerView recyclerView;

    public AbstractRecyclerBinding(c_2 _bindingComponent, View _root, RecyclerView recyclerView) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
    }
}

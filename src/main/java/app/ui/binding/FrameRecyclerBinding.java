/*
 * Stores the anchor view, frame layout and recycler view of one layout as final fields, assigned
 * once in the constructor. It extends ViewDataBinding directly and passes 0 as the count of
 * observable local fields, since it watches none.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {
    public static final int INIT_FLAG = 0;
    public final View anchorView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(DataBindingComponent bindingComponent, View v, View anchorView, FrameLayout frameLayout, RecyclerView recyclerView) {
        super(bindingComponent, v, 0);
        this.anchorView = anchorView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }
}

/*
 * Abstract ViewDataBinding for a layout with a RecyclerView and one nested includedFilterBinding,
 * both stored as public final references at construction.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSpinnerBindingBase extends ViewDataBinding {

    public final IconTextBaseBinding includedFilterBinding;

    public final RecyclerView recyclerView;

    public RecyclerSpinnerBindingBase(final DataBindingComponent _bindingComponent, final View _root, final RecyclerView recyclerView, final IconTextBaseBinding includedFilterBinding) {
        // Passes 1 as ViewDataBinding's local field count, reserving local field id 0.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.includedFilterBinding = includedFilterBinding;
    }
}

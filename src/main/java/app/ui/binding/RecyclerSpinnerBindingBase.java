package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a recycler view and one included filter binding.
 */
public abstract class RecyclerSpinnerBindingBase extends I1.i_2 {

    public final IconTextBaseBinding includedFilterBinding;

    public final RecyclerView recyclerView;

    public RecyclerSpinnerBindingBase(final I1.c_2 _bindingComponent, final View _root, final RecyclerView recyclerView, final IconTextBaseBinding includedFilterBinding) {
        // One local field, the included binding.
        super(1, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.includedFilterBinding = includedFilterBinding;
    }
}

/*
 * Holds the filter list sheet's list and layout as final view fields. RecyclerListBindingImpl
 * fills them, and the global filter sheet holds one of these as its recyclerPanel include.
 */
package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Base of the filter list sheet's binding (tcrm_bottom_sheet_filter_list): its layout and list. */
public abstract class RecyclerListBinding2 extends i_2 {
    public final RecyclerView recyclerView;
    public final LinearLayout layout;

    public RecyclerListBinding2(DataBindingComponent component, View root, RecyclerView recyclerView, LinearLayout layout) {
        // Passes 0 because this binding holds no included binding.
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.layout = layout;
    }
}

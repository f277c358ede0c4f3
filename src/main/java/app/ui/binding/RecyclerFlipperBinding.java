package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a recycler view and a flipper; both references are final and set once.
 */
public abstract class RecyclerFlipperBinding extends I1.i_2 {
    public final ViewFlipper flipper;
    public final RecyclerView recyclerView;

    public RecyclerFlipperBinding(I1.c_2 bindingComponent, View v, RecyclerView recyclerView, ViewFlipper flipper) {
        super(0, v, bindingComponent);
        this.recyclerView = recyclerView;
        this.flipper = flipper;
    }
}

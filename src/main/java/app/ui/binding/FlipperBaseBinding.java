/*
 * Holds a container, a ViewFlipper and the binding of an included icon-and-title row for a
 * subclass, passing 1 as the third i_2 argument as CardListBinding does.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperBaseBinding extends i_2 {

    public final LinearLayoutCompat container;
    /**
     * A nested binding, so its views are reached through its own fields.
     */
    public final IconTextBaseBinding iconRow;
    public final ViewFlipper viewFlipper;

    public FlipperBaseBinding(final DataBindingComponent dataBindingComponent, final View view,
                              final LinearLayoutCompat linearLayoutCompat, final ViewFlipper viewFlipper,
                              final IconTextBaseBinding iconTextBaseBinding) {
        super(dataBindingComponent, view, 1);
        this.container = linearLayoutCompat;
        this.viewFlipper = viewFlipper;
        this.iconRow = iconTextBaseBinding;
    }
}

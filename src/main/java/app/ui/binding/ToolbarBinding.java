/*
 * Holds a single Toolbar for subclasses such as ToolbarContentBinding, which hands it to this
 * constructor; 0 goes to i_2 as the third argument.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends i_2 {

    public final Toolbar toolbar;

    public ToolbarBinding(final DataBindingComponent dataBindingComponent, final View view, final Toolbar toolbar) {
        super(dataBindingComponent, view, 0);
        this.toolbar = toolbar;
    }
}

/*
 * Keeps a Toolbar as a final field; the constructor first passes the component, the root and 0 to
 * i_2.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarBinding2 extends i_2 {
    public final Toolbar toolbar;

    public ToolbarBinding2(DataBindingComponent bindingComponent, View v, Toolbar toolbar) {
        super(bindingComponent, v, 0);
        this.toolbar = toolbar;
    }
}

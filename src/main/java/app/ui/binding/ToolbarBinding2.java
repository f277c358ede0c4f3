package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds one toolbar reference, which is final and set at construction.
 */
public abstract class ToolbarBinding2 extends I1.i_2 {
    public final Toolbar toolbar;

    public ToolbarBinding2(I1.c_2 bindingComponent, View v, Toolbar toolbar) {
        super(0, v, bindingComponent);
        this.toolbar = toolbar;
    }
}

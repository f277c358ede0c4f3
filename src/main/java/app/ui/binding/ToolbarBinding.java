package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import I1.c_2;
import I1.i_2;

/**
 * Abstract base holding only the toolbar. Subclasses keep their own dirty flags.
 */
public abstract class ToolbarBinding extends i_2 {

    public final Toolbar toolbar;

    public ToolbarBinding(final c_2 dataBindingComponent, final View view, final Toolbar toolbar) {
        super(0, view, dataBindingComponent);
        this.toolbar = toolbar;
    }
}

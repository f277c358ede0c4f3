/*
 * Abstract holder whose only view is a progress bar, set once in the constructor; ProgressBinding
 * extends it and supplies the dirty-flag handling.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressBinding extends i_2 {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final ProgressBar progressBar;

    public AbstractProgressBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
    }
}

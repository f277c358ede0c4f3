package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import I1.c_2;
import I1.i_2;

/**
 * Base holding a single progress bar, which the subclass constructor passes in.
 */
public abstract class AbstractProgressBinding extends i_2 {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final ProgressBar progressBar;

    public AbstractProgressBinding(c_2 _bindingComponent, View _root, ProgressBar progressBar) {
        super(0, _root, _bindingComponent);
        this.progressBar = progressBar;
    }
}

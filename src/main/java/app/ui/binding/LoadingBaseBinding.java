package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Base for a layout with a row, a progress bar and one IconTextBinding object; it passes 1 to super
 * where the view-only bases pass 0.
 */
public abstract class LoadingBaseBinding extends i_2 {
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final IconTextBinding viewModel;

    public LoadingBaseBinding(DataBindingComponent component, View root, LinearLayout layout, ProgressBar progressBar, IconTextBinding viewModel) {
        super(component, root, 1);
        this.layout = layout;
        this.progressBar = progressBar;
        this.viewModel = viewModel;
    }
}

package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Base for a layout with a row, a progress bar and one CustomCallback object; it passes 1 to super
 * where the view-only bases pass 0.
 */
public abstract class LoadingBaseBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final CustomCallback viewModel;

    public LoadingBaseBinding(DataBindingComponent component, View root, LinearLayout layout, ProgressBar progressBar, CustomCallback viewModel) {
        super(component, root, 1);
        this.layout = layout;
        this.progressBar = progressBar;
        this.viewModel = viewModel;
    }
}

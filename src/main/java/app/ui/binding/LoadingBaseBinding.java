package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Base for a layout with a row, a progress bar and one CustomCallback object; it passes 1 to super
 * where the view-only bases pass 0.
 */
public abstract class LoadingBaseBinding extends I1.i_2 {
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final CustomCallback viewModel;

    public LoadingBaseBinding(I1.c_2 component, View root, LinearLayout layout, ProgressBar progressBar, CustomCallback viewModel) {
        super(1, root, component);
        this.layout = layout;
        this.progressBar = progressBar;
        this.viewModel = viewModel;
    }
}

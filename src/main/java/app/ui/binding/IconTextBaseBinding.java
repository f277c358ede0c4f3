package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base with two icon buttons (the action buttons) and a title.
 */
public abstract class IconTextBaseBinding extends i_2 {

    public final ImageView primaryButton;
    public final ImageView secondaryButton;
    public final TextView title;

    /**
     * The first ImageView argument becomes primaryButton. Swapping the two images still compiles.
     */
    public IconTextBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView) {
        super(dataBindingComponent, view, 0);
        this.primaryButton = imageView;
        this.secondaryButton = imageView2;
        this.title = textView;
    }
}

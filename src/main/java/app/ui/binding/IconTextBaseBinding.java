package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base with two icons and a title.
 */
public abstract class IconTextBaseBinding extends ViewDataBinding {

    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView titleView;

    /**
     * The first ImageView argument becomes primaryIcon. Swapping the two images still compiles.
     */
    public IconTextBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView) {
        super(dataBindingComponent, view, 0);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.titleView = textView;
    }
}

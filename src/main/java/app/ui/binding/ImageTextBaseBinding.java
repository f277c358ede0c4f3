package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for an icon with a title and a subtitle.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public static final int sectionIndex = 0;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Both texts are TextView, so a swapped order still compiles.
     */
    public ImageTextBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final TextView textView, final TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}

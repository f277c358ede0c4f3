/*
 * Abstract binding for a row made of a relative-layout container, two images and a caption. It
 * extends ViewDataBinding directly and declares no observed fields; the four view references are
 * fixed at construction for ImageCardBinding to use.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ImageRowBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final RelativeLayout container;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView captionText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageRowBindingBase(final DataBindingComponent _bindingComponent, final View _root, final RelativeLayout container, final ImageView firstImage, final ImageView secondImage, final TextView captionText) {
        // The 0 is the local field count given to ViewDataBinding, so no observable fields are
        // tracked.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.captionText = captionText;
    }
}

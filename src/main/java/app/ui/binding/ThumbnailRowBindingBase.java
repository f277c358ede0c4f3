/*
 * Abstract base holding two images and two text views as public final references. It declares zero
 * local fields through LOCAL_FIELD_COUNT and the 0 passed to the superclass.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ThumbnailRowBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView bottomText;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView topText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ThumbnailRowBindingBase(final DataBindingComponent _bindingComponent, final View _root, final ImageView leftImage, final ImageView rightImage, final TextView topText, final TextView bottomText) {
        // Zero is passed as the third superclass argument, matching LOCAL_FIELD_COUNT; the four
        // views follow in the order leftImage, rightImage, topText, bottomText.
        super(_bindingComponent, _root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topText = topText;
        this.bottomText = bottomText;
    }
}

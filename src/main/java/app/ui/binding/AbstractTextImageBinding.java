/*
 * Abstract holder for two icons and three text views, stored once by the constructor; nothing here
 * tracks changes or binds values.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageBinding extends i_2 {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final TextView subtitleView;
    public final TextView captionView;
    public final TextView titleView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * imageView becomes leftIcon and imageView1 becomes rightIcon, so the left icon must be passed
     * first; the text views keep their parameter names.
     */
    public AbstractTextImageBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView, ImageView imageView1,
            TextView titleView, TextView subtitleView, TextView captionView) {
        super(_bindingComponent, _root, 0);
        this.leftIcon = imageView;
        this.rightIcon = imageView1;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }
}

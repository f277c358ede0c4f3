/*
 * Abstract base holding four public final view references for the effect-image layout. It declares
 * zero local fields, both through LOCAL_FIELD_COUNT and the 0 passed to the superclass.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.ImageViewWithAlphaEffect;

public abstract class EffectImageBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final View overlayView;

    public final TextView labelText;

    public final ImageView iconImage;

    public final ImageViewWithAlphaEffect effectImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public EffectImageBindingBase(final DataBindingComponent _bindingComponent, final View _root, final ImageViewWithAlphaEffect effectImage, final ImageView iconImage, final TextView labelText, final View overlayView) {
        // Subclasses pass the ImageView before the TextView; the body then stores effectImage,
        // iconImage, labelText and overlayView from those arguments.
        super(_bindingComponent, _root, 0);
        this.effectImage = effectImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.overlayView = overlayView;
    }
}

package com.salesforce.easdk.impl.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A subclass of ImageView to provide the effect of changing the image alpha based on the
 * enabled state of the image view.
 *
 * The class set the image alpha to 50% when disabled, and to 100% when enabled.
 */
public class ImageViewWithAlphaEffect extends AppCompatImageView {
    
    /**
     * The last argument is a default style attribute of 0, so no theme style attribute is applied
     * by this constructor.
     */
    public ImageViewWithAlphaEffect(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // 255 is fully opaque; 128 is about 50% (128/255 ≈ 0.50).
            setImageAlpha(255);
        } else {
            setImageAlpha(128);
        }
        // The alpha is set before the enabled state is passed on.
        super.setEnabled(enabled);
    }
}

package com.salesforce.easdk.impl.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A subclass of TextView to provide the effect of changing the text alpha based on the
 * enabled state of the text view.
 *
 * The class set the text alpha to 50% when disabled, and to 100% when enabled.
 */

public class TextViewWithAlphaEffect extends AppCompatTextView {

    public TextViewWithAlphaEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
    * {@inheritDoc}
    */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // Alpha ranges from 0.0f to 1.0f and applies to the whole view, not only the text.
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
        // The alpha is set before the enabled state is passed on.
        super.setEnabled(enabled);
    }
}

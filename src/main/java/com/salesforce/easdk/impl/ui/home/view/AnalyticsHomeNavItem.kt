/*
 * Compound view that inflates an icon-and-caption layout into itself and fills the caption and
 * secondary icon from XML attributes read with the CARD_TITLE_ATTRS set.
 */
package com.salesforce.easdk.impl.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil as BindingInflater
import app.tcrm.bindings.StyleableAttrIds
import app.ui.binding.IconCaptionBinding

class AnalyticsHomeNavItem(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        LayoutInflater.from(context).let { inflater ->
            BindingInflater.inflate(inflater, 2131558580, this, true) as IconCaptionBinding
        }.also { binding ->
            context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.CARD_TITLE_ATTRS, 0, 0).apply {
                try {
                    binding.run {
                        captionText.text = getString(2)
                        // Without a drawable attribute, the icon keeps whatever the layout sets.
                        getDrawable(1)?.let { drawable ->
                            secondaryIcon.setImageDrawable(drawable)
                        }
                    }
                } finally {
                    // The TypedArray is recycled even if reading an attribute throws.
                    recycle()
                }
            }
        }
    }
}

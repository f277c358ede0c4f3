/*
 * A vertical, padded two-row item. bindRow fills an inflated image-and-text layout with text,
 * colors and a click listener.
 */
package com.salesforce.easdk.impl.ui.common

import app.ui.binding.ImageTextBaseBinding
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.salesforce.easdk.R

internal class TwoRowWidgetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val binding =  ImageTextBaseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.margin_150)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        gravity = Gravity.CENTER_VERTICAL
    }

    fun bindRow(
            titleString: String, contentString: String, titleColor: Int,
            contentColor: Int, onClickListener: OnClickListener
    ) {
        binding.apply {
            // The mapping is crossed: titleString goes to subtitleView and contentString goes to
            // titleView, and the colors below follow the same pairing.
            subtitleView.text = titleString
            titleView.text = contentString
            subtitleView.apply {
                // Only an empty titleString hides its row; the content row is never hidden here.
                visibility = if (titleString.isEmpty()) GONE else VISIBLE
                setTextColor(titleColor)
            }
            // The icon is tinted with the title color.
            iconView.setColorFilter(titleColor, PorterDuff.Mode.SRC_ATOP)
            titleView.setTextColor(contentColor)

            setOnClickListener(onClickListener)
        }
    }
}

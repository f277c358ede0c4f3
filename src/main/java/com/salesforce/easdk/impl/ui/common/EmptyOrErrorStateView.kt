/*
 * Shows a scrollable empty or error screen. bindState copies an ErrorStateModel's icon, title and
 * subtitle into the inflated layout, hiding each part that is missing or blank. It then repaints
 * the background with the model's color, replacing the default color set at construction.
 */
package com.salesforce.easdk.impl.ui.common

import app.ui.binding.ItemBaseBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import com.salesforce.easdk.R
import compat.ContextCompatHelper
import model.ErrorStateModel

class EmptyOrErrorStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs, 0) {

    private val binding = ItemBaseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.setBackgroundColor(context.getColor(R.color.background_secondary))
        // Filling the viewport stretches the content to full height even when it is shorter than
        // the scroll area.
        isFillViewport = true
    }

    fun bindState(state: ErrorStateModel) {
        val iconRes = state.iconRes
        binding.iconView.apply {
            val drawable = ContextCompatHelper.getDrawable(context, iconRes)
            // The icon is hidden when no drawable resolves for iconRes.
            visibility = if (drawable != null) {
                setImageDrawable(drawable)
                VISIBLE
            } else {
                GONE
            }
        }

        binding.subtitleView.apply {
            val subtitle = state.subtitle
            // Blank text, including text that is only whitespace, is cleared and hidden so it
            // takes no space; the title below follows the same rule.
            if (subtitle.isNullOrBlank()) {
                text = ""
                visibility = GONE
            } else {
                visibility = VISIBLE
                text = subtitle
            }
        }

        binding.titleView.apply {
            val title = state.title
            if (title.isNullOrBlank()) {
                text = ""
                visibility = GONE
            } else {
                visibility = VISIBLE
                text = title
            }
        }
        binding.root.setBackgroundColor(context.getColor(state.colorRes))
    }
}

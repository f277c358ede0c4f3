/*
 * Builds a header above a horizontal, snapping list of asset items. The title text and whether the
 * view-all button shows come from XML attributes read once at construction, and the list gets its
 * layout manager, spacing and snapping there; the class itself sets no adapter or data.
 */
package com.salesforce.easdk.impl.ui.home.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.scripting.WeakValueProperty

import com.bumptech.glide.c_2
import com.salesforce.easdk.R
import app.ui.binding.RecyclerPagerBinding
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeAssetsCallback
import decoration.SpacingDecoration
import androidx.recyclerview.widget.LinearSnapHelper

class AssetClusterCarouselView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    var callback: AnalyticsHomeAssetsCallback?
            by WeakValueProperty(null)

    internal val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.tcrm_asset_cluster_carousel_view, this, true
    ) as RecyclerPagerBinding
    init {
        // Index 0 is the section title and index 1 whether the view-all button shows, hidden by
        // default; recycle runs in finally even if reading throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AssetClusterCarouselView, 0, 0).apply typedArray@{
            try {
                binding.loader.apply {
                    sectionBinding.text = this@typedArray.getString(0)
                    buttonViewAll.visibility = if (this@typedArray.getBoolean(1, false)) {
                        View.VISIBLE
                    } else View.GONE
                }
            } finally {
                recycle()
            }
        }

        orientation = VERTICAL
        binding.progressBar.apply {
            indeterminateDrawable = c_2.z(context)
        }
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The same dimension serves as the gap between items.
            val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.asset_rv_width)
            addItemDecoration(
                SpacingDecoration(itemSpacing)
            )
            // Scrolling settles with the nearest item snapped to the center.
            LinearSnapHelper().attachToRecyclerView(this)
        }
    }
}

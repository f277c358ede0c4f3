/*
 * Shows one home section as a horizontal list of asset tiles, with a progress bar until data
 * arrives. setUp stores the callback and section that the view-all button uses to ask for a
 * refresh, and handleClick does the same from outside. showAssets hides the progress bar and
 * header, attaches the adapter on first use and passes it the items.
 */
package com.salesforce.easdk.impl.ui.home.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.scripting.WeakValueProperty
import home.assets.AssetItemCallback
import home.assets.AssetTileAdapter
import com.salesforce.easdk.impl.data.home.HomeListItem
import home.list.viewmodel.HomeListItems

import com.bumptech.glide.c_2
import com.salesforce.easdk.R
import app.ui.binding.ListProgressBinding
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeAssetsCallback
import app.callbacks.HomeSection
import coroutines.Coroutines
import decoration.SpacingDecoration

import kotlin.coroutines.EmptyCoroutineContext

class AssetsCarouselView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private var callback: AnalyticsHomeAssetsCallback?
            by WeakValueProperty(null)
    /**
     * Set by setUp together with the callback. The click handler only reads it when a callback
     * is present.
     */
    lateinit var section: HomeSection
    internal val binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcrm_assets_carousel_view, this, true) as ListProgressBinding
    /**
     * Lazy, so the item callback is made only when the adapter first needs it.
     */
    private val rvItemCallback
            by lazy { AssetItemCallback(this) }
    /**
     * Created on the first showAssets call. It uses the view tree's lifecycle scope when an owner
     * is found at that moment, and otherwise a scope from Coroutines.createScope.
     */
    private val rvAdapter
            by lazy {
                // An unattached view finds no tree owner, so a first showAssets before attachment
                // ends up with the fallback scope.
                AssetTileAdapter(findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
                    ?: Coroutines.createScope(EmptyCoroutineContext), rvItemCallback)
            }
    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AssetsCarouselView, 0, 0).apply {
            try {
                // Attribute index 0 gives the title shown in the error section's header.
                binding.errorBinding.sectionBinding.text =
                    this@apply.getString(0)
            } finally {
                recycle()
            }
        }
        orientation = VERTICAL
        binding.progressBar.apply {
            indeterminateDrawable = c_2.z(context)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.asset_rv_width)
            addItemDecoration(SpacingDecoration(itemSpacing))
        }
        // Before setUp the callback is null and the click does nothing.
        binding.errorBinding.buttonViewAll.setOnClickListener {
            callback?.refreshSection(section)
        }
    }

    /**
     * Calling again rebinds to another section; later clicks use the latest pair.
     */
    fun setUp(callback: AnalyticsHomeAssetsCallback, section: HomeSection) {
        this.callback = callback
        this.section = section
    }

    fun showAssets(assets: List<HomeListItem>) {
        binding.apply {
            progressBar.visibility = View.GONE
            sectionBinding.root.visibility = View.GONE
            recyclerView.apply {
                visibility = View.VISIBLE
                // The adapter is set only while the list has none, so repeated calls reuse one
                // adapter and its scope.
                if (adapter == null) adapter = rvAdapter
            }
        }
        // Every item shown here is marked as dashboard type and not in selection mode.
        rvAdapter.update(HomeListItems(
            assets, isSelectingMode = false, isDashboardsType = true))
    }

    companion object {
        /** The callback that setUp gave [view], null before setUp. */
        @JvmStatic
        fun callbackOf(view: AssetsCarouselView): AnalyticsHomeAssetsCallback? = view.callback

        /** The "view all" click: asks [view]'s callback, if any, to refresh its section. */
        @JvmStatic
        fun handleClick(view: AssetsCarouselView) {
            // Same check as the button's listener, so a view without a callback ignores the call.
            view.callback?.refreshSection(view.section)
        }
    }
}

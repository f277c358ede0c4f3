/*
 * Drives a RecyclerView in one of three modes fixed by the constructor overload, which stores the
 * listener and sets viewType: a CompositeLambda gives mode 0, rows of string maps shown as key and
 * value pairs; a TabWidget gives mode 1, page configs bound into navigation items; a
 * DispatchLambda gives mode 2, a mix of selection apps and dashboards. onCreateViewHolder builds
 * the holder for the mode, in mode 2 also using the per-item type from getItemViewType, and
 * onBindViewHolder casts holder and item to the mode's types, so the items must match the listener
 * passed in.
 */
package app.nav

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.asset.ui.AssetTileTarget
import explorer.ui.ClickDispatcher
import app.image.ImageModel
import pages.PageConfig
import app.settings.SettingsClickListener
import app.ui.binding.ImageTextBindingBase
import app.ui.binding.SingleTextBindingBase
import app.ui.binding.TextOnlyBindingBase
import androidx.recyclerview.widget.RecyclerView
import navigation.NavigationItemViewHolder
import app.tabs.TabWidget
import elsalor.BindingViewHolder
import elsalor.ClickableViewHolder
import elsalor.DateItem
import elsalor.DispatchLambda
import elsalor.DrawableAlphaTransformation
import elsalor.RISelectionApp
import elsalor.RISelectionDashboard
import elsalor.RiSelectionHolder
import sdk.bootstrap.AnalyticsSdk
import snapshot.SnapshotCache

class SelectionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode fixed at construction, not the per-item view type RecyclerView passes around; every
     * method branches on it.
     */
    val viewType: Int
    val items: List<*>
    /**
     * Kept as Any and cast back in onCreateViewHolder to the type the chosen constructor accepted.
     */
    val listener: Any

    constructor(items: List<*>, listener: CompositeLambda) {
        this.viewType = 0
        this.items = items
        this.listener = listener
    }

    constructor(items: List<*>, listener: TabWidget) {
        this.viewType = 1
        this.items = items
        this.listener = listener
    }

    constructor(items: List<*>, listener: DispatchLambda) {
        this.viewType = 2
        this.items = items
        this.listener = listener
    }

    /**
     * Every mode counts all items, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    override fun getItemViewType(index: Int): Int {
        return when (viewType) {
            // In mode 2 an app item gets type 0 and anything else, including a null or
            // out-of-range item, gets type 1; the other modes use the base type for every
            // position.
            2 -> when (items.getOrNull(index) as DateItem?) {
                is RISelectionApp -> 0
                else -> 1
            }
            else -> super.getItemViewType(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val pickerRowView = holder as PickerRowView
                val rowData = items[position] as Map<String, String>
                val linearLayout = pickerRowView.container
                // Holders are recycled, so views added for an earlier row are cleared before this
                // row's pairs are added.
                linearLayout.removeAllViews()
                linearLayout.setOnClickListener(SettingsClickListener(position, 1, pickerRowView))
                val typedValue = TypedValue()
                // The theme's selectableItemBackground is resolved to a resource id so the row
                // shows the standard touch feedback.
                linearLayout.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                linearLayout.setBackgroundResource(typedValue.resourceId)
                // Each map entry becomes its own nested LinearLayoutCompat holding the key text
                // and then the value text, in map iteration order; a map of three entries adds
                // three such rows.
                for ((key, value) in rowData) {
                    val linearLayout2 = LinearLayoutCompat(linearLayout.context, null as AttributeSet?)
                    linearLayout2.layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
                    linearLayout2.addView(pickerRowView.createTextView(key, true))
                    linearLayout2.addView(pickerRowView.createTextView(value, false))
                    linearLayout.addView(linearLayout2)
                }
            }
            1 -> {
                val navigationItemViewHolder = holder as NavigationItemViewHolder
                val pageConfig = items.getOrNull(position) as PageConfig?
                if (pageConfig != null) {
                    // The holder is its own click listener and keeps the page name as searchText,
                    // while the title shows the label.
                    val navigationItem = navigationItemViewHolder.binding
                    navigationItem.root.setOnClickListener(navigationItemViewHolder)
                    navigationItem.titleText.text = pageConfig.label
                    navigationItemViewHolder.searchText = pageConfig.name
                }
            }
            else -> {
                val riSelectionHolder = holder as RiSelectionHolder
                when (riSelectionHolder) {
                    is BindingViewHolder -> {
                        // Only app items reach this holder, because getItemViewType gives them
                        // type 0, which creates a BindingViewHolder; the label doubles as the
                        // content description.
                        val dateItem = items[position] as RISelectionApp
                        riSelectionHolder.binding.titleText.text = dateItem.label
                        riSelectionHolder.binding.root.contentDescription = dateItem.label
                    }
                    is ClickableViewHolder -> {
                        val dateItem = items[position] as RISelectionDashboard
                        val dashboardId = dateItem.dashboardId
                        val binding = riSelectionHolder.binding
                        val imageView2 = binding.iconView
                        val context = imageView2.context
                        val assetTileTarget = AssetTileTarget(1, imageView2, context)
                        val imageRequest = com.bumptech.glide.b_2.c(context).s(2131231211).F(DrawableAlphaTransformation())
                        AnalyticsSdk.getSnapshotCache()
                        // A locally cached snapshot for the dashboard id is preferred; the remote
                        // snapshot URL is used only when none is found.
                        val cacheFile = SnapshotCache.findSnapshot(dashboardId)
                        val request = if (cacheFile == null) {
                            val remoteSnapshotUrl = dateItem.remoteSnapshotUrl
                            var imageSource: ImageModel? = null
                            if (remoteSnapshotUrl != null) {
                                val uri = Uri.parse(remoteSnapshotUrl)
                                // URLs containing file-asset are loaded by their last path segment
                                // as a url, so one ending in file-asset/abc gives url abc; other
                                // URLs, or ones with no last segment, stay a full Uri, and a null
                                // URL leaves the source null.
                                imageSource = if (!uri.toString().contains("file-asset")) {
                                    ImageModel(uri = uri)
                                } else {
                                    val lastPathSegment = uri.getLastPathSegment()
                                    if (lastPathSegment == null)
                                        ImageModel(uri = uri)
                                    else
                                        ImageModel(url = lastPathSegment)
                                }
                            }
                            com.bumptech.glide.b_2.a(context)
                                    .q
                                    .c(context)
                                    .q(imageSource)
                                    .L(imageRequest)
                        } else {
                            com.bumptech.glide.b_2.a(context)
                                    .q
                                    .c(context)
                                    .r(cacheFile)
                                    .f(w3.n_2.b).z()
                        }
                        request.H(assetTileTarget).M(imageView2)
                        val textView = binding.labelView
                        val dashboardLabel = dateItem.dashboardLabel
                        textView.text = dashboardLabel
                        // Active dashboards are drawn at 0.75 alpha and marked selected; inactive
                        // ones stay fully opaque.
                        textView.alpha = if (dateItem.isActive) 0.75f else 1.0f
                        val rootView = binding.root
                        rootView.contentDescription = dashboardLabel
                        rootView.isSelected = dateItem.isActive
                        // Clicks go through a ClickDispatcher that holds both the holder and the
                        // dashboard item.
                        rootView.setOnClickListener(ClickDispatcher(12, riSelectionHolder, dateItem))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val call = listener as CompositeLambda
                val context = group.getContext()
                val linearLayout = LinearLayoutCompat(context, null as AttributeSet?)
                linearLayout.orientation = LinearLayoutCompat.VERTICAL
                linearLayout.layoutParams = LinearLayoutCompat.LayoutParams(-1, -2)
                // The same default spacing, truncated to an Int, pads all four sides.
                val spacing = PickerRowView.defaultSpacing.value.toInt()
                linearLayout.setPadding(spacing, spacing, spacing, spacing)
                // Modes 0 and 1 ignore itemType, since each has a single row kind.
                PickerRowView(linearLayout, call)
            }
            1 -> {
                val call2 = listener as TabWidget
                val navigationItemBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(group.getContext()), 2131558709, group, false) as SingleTextBindingBase
                NavigationItemViewHolder(navigationItemBinding, call2)
            }
            else -> {
                // Type 0 inflates a TextOnlyBindingBase layout for an app, type 1 an
                // ImageTextBindingBase layout for a dashboard whose holder receives the dispatch
                // listener; any other type throws IllegalArgumentException.
                when (itemType) {
                    0 -> {
                        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(group.getContext()), 2131558673, group, false) as TextOnlyBindingBase
                        BindingViewHolder(binding)
                    }
                    1 -> {
                        val binding2 = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(group.getContext()), 2131558674, group, false) as ImageTextBindingBase
                        val call3 = listener as DispatchLambda
                        ClickableViewHolder(binding2, call3)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }
}

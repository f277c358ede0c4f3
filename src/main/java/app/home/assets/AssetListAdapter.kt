/*
 * RecyclerView adapter that draws the home browse list from the HomeListItems snapshot held in
 * state. The row count and the footer position come from that snapshot. The footer shows a paging
 * progress row, and every other position shows a summary row bound from the item at that index.
 * refreshPage replaces the snapshot by diffing it off the main thread, then scrolls the
 * RecyclerView captured on attach back to the top when asked. Row and menu-button clicks go
 * through ItemClickListener together with the holder.
 */
package app.home.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.dates.WaveDateUtils
import app.ui.binding.ProgressBinding
import app.ui.binding.SummaryItemBinding
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.home.HomeAsset
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.data.shared.AssetType
import home.list.viewmodel.HomeListItems
import kotlinx.coroutines.Job

/**
 * Holders are built with a reference to this adapter, so they can read these public callbacks and
 * the scope.
 */
class AssetListAdapter(
    val scope: LifecycleCoroutineScope,
    val onItemClick: (item: HomeListItem) -> Unit,
    val actionAddToCollection: (item: HomeListItem) -> Unit,
    val actionAddToFavorites: (item: HomeListItem) -> Unit,
    val actionRemoveFromFavorites: (item: HomeListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var updateJob: Job? = null
    internal var state: HomeListItems = HomeListItems.EMPTY
    /**
     * Kept only while attached and cleared on detach, so refreshPage skips its scroll, and no old
     * view is held, when the adapter is off screen.
     */
    internal var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return state.itemCount()
    }

    // 1001 is the paging footer, 1000 a regular list item
    override fun getItemViewType(position: Int): Int {
        // Only the position equal to footerIndex() is a footer. If footerIndex() returns 20,
        // position 20 gets 1001 and positions 0 to 19 get 1000.
        return when (position) {
            state.footerIndex() -> 1001
            else -> 1000
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1001 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<ProgressBinding>(layoutInflater, R.layout.tcrm_list_footer_more_row, parent, false)
                binding.progressBar.indeterminateDrawable = com.bumptech.glide.c_2.z(parent.context)
                return PagingDateAndErrorItem(binding.root)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<SummaryItemBinding>(layoutInflater, R.layout.tcrm_list_item_browse_asset, parent, false)
                return HomeListViewHolder(binding, this)
            }
        }
    }

    override fun onAttachedToRecyclerView(atttached: RecyclerView) {
        recyclerView = atttached
    }

    override fun onDetachedFromRecyclerView(detached: RecyclerView) {
        recyclerView = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of items returns before any binding, and so does any holder that
        // is not a HomeListViewHolder. This leaves footer rows untouched.
        val item = state.items.getOrNull(position) ?: return
        if (holder !is HomeListViewHolder) {
            return
        }

        val binding = holder.binding
        binding.subtitleView.text = item.title

        // App and Folder show a fixed label. Other types show the formatted refresh time, or start
        // empty when refreshTime is null. The creator text is appended when present, so a refresh
        // time plus a creator joins as "time • creator text".
        val details = when (item.assetType) {
            AssetType.App -> mutableListOf(holder.appLabel)
            AssetType.Folder -> mutableListOf(holder.folderLabel)
            else -> item.refreshTime?.let {
                mutableListOf<String>(WaveDateUtils.getWaveDateStyle(it).format(holder.itemView.context, it))
            } ?: mutableListOf()
        }
        if (item.createdBy.isNotEmpty()) {
            details.add(holder.createdByFormat.format(item.createdBy))
        }
        binding.captionView.text = details.joinToString(" \u2022 ")

        // titleView holds the subtitle. It is shown with the text when that is non-empty, and
        // otherwise set to GONE so it takes no space.
        binding.titleView.takeIf { item.subTitle.isNotEmpty() }?.run {
            visibility = View.VISIBLE
            text = item.subTitle
        } ?: run {
            binding.titleView.visibility = View.GONE
        }

        val theItem = item
        val icon = binding.leftIcon
        // Folders always get the folder icon, and assets pick one by type. An unlisted asset type
        // falls to the else branch, which passes 0 as the resource.
        when (theItem) {
            is HomeFolder -> icon.setImageResource(R.drawable.ic_collection_folder_16dp)
            is HomeAsset -> icon.setImageResource(
                when (theItem.assetType) {
                    AssetType.App, AssetType.Folder -> 2131231200
                    AssetType.Dashboard -> R.drawable.ic_dashboards
                    AssetType.Lens -> R.drawable.ic_lens
                    AssetType.DashboardSavedView -> R.drawable.ic_dashboards_saved_view
                    AssetType.LightningDashboard -> 2131231201
                    AssetType.Report -> R.drawable.ic_reports
                    AssetType.Collection -> R.drawable.ic_collection_folder_16dp
                    else -> {
                        android.support.v4.media.session.a_2.v(
                            UnsupportedOperationException("Asset type ${theItem.assetType} should not show up here"),
                            icon,
                            "setIcon"
                        )
                        0
                    }
                }
            )
        }
        // The alpha is set on every bind because recycled holders would otherwise keep the
        // previous item's opacity. Items with limited visibility are drawn at half opacity.
        icon.alpha = if (theItem.isVisibilityLimited) 0.5f else 1f

        val contextMenuButton = binding.rightIcon
        contextMenuButton.visibility = View.VISIBLE
        // The menu button and the whole row share ItemClickListener, told apart by 0 for the
        // button and 1 for the row.
        contextMenuButton.setOnClickListener(ItemClickListener(holder, item, 0))

        holder.itemView.setOnClickListener(ItemClickListener(holder, item, 1))
    }
}

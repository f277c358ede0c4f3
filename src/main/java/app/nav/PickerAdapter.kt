/*
 * Drives one RecyclerView list in two modes, fixed by the constructor called: a global filter
 * grid, or a record action picker with an optional "open link" row first. The untyped fields are
 * cast back per mode in each callback, so kind must match how the adapter was built. In action
 * mode, each row click goes through a ClickDispatcher holding the holder and either the EALink or
 * the RecordAction. The picker's PickerCallback.list builds the action-mode adapter with link and
 * action callbacks.
 */
package app.nav

import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dashboard3.WidgetHost
import app.filter.ui.FilterItemStyle as FilterGridItem
import app.filter.ui.FilterGridView
import app.filter.ui.FilterItemViewHolder
import app.image.ImageModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.ui.binding.IconLabelBinding
import app.ui.binding.ReportRowBindingBase
import compat.ContextCompatHelper
import app.widget.TileStyle
import com.bumptech.glide.Glide
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.recordaction.EALink
import com.salesforce.easdk.impl.data.recordaction.RecordAction
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import explorer.ui.ClickDispatcher

/** A single adapter that switches on [kind] to bind record actions or global filters. */
internal class PickerAdapter : RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * In filter mode, listener holds the FilterGridItem style, handler the WidgetHost and link the
     * FilterGridView. In action mode, listener and handler are the link and action PickerCallbacks
     * and link is the optional EALink.
     */
    val kind: Int
    val items: List<*>
    val listener: Any
    val handler: Any
    val link: Any?
    val offset: Int

    /** Used to create a PickerAdapter for global filters. */
    constructor(
        items: List<*>,
        listener: FilterGridItem,
        offset: Int,
        handler: WidgetHost,
        link: FilterGridView,
    ) : super() {
        // In filter mode, offset is not a row shift; onCreateViewHolder uses it as the width of
        // every item.
        kind = TYPE_FILTER
        this.listener = listener
        this.items = items
        this.offset = offset
        this.handler = handler
        this.link = link
    }

    /** Used to create a PickerAdapter for record actions. */
    constructor(
        actions: List<RecordAction>,
        args: RecordActionPickerArgs,
        onLinkClicked: PickerCallback,
        onActionClicked: PickerCallback
    ) : super() {
        kind = TYPE_ACTION
        items = actions
        listener = onLinkClicked
        handler = onActionClicked
        link = args.eaLink
        // With a link present, one extra row is shown ahead of the actions, so action positions
        // are shifted by one.
        offset = if (link == null) 0 else 1
    }

    /**
     * Styling that is the same for every filter item is applied here once per holder, not on each
     * bind; only the content changes in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return when (kind) {
            TYPE_ACTION -> {
                val inflater = LayoutInflater.from(parent!!.context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_record_action, parent, false)
                        as IconLabelBinding
                ActionLinkViewHolder(binding,
                    listener as PickerCallback,
                    handler as PickerCallback)
            }
            else -> {
                val inflater = LayoutInflater.from(parent!!.context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_report_row, parent, false)
                        as ReportRowBindingBase
                // apply the configured item width
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { width = offset }
                    .also { binding.root.layoutParams = it }

                FilterItemViewHolder(binding, handler as WidgetHost).apply {
                    val item = this@PickerAdapter.listener as FilterGridItem
                    val view = link as FilterGridView
                    // A background color styles the whole root, with its border. Without one, a
                    // border alone is drawn on the container, and only when borderWidth is above
                    // zero. With neither, no background is set. Unparsable colors fall back to
                    // transparent fill and black border.
                    item.backgroundColor?.let {
                        binding.root.background =
                            view.createBackground((TileStyle.parseColor(it) ?: Color.TRANSPARENT),
                                (TileStyle.parseColor(item.borderColor) ?: Color.BLACK),
                                item.borderWidth, item.borderEdges)
                    } ?: run {
                        item.borderWidth.takeIf { it > 0 }
                            ?.let {
                                binding.container.background =
                                    view.createBackground(Color.TRANSPARENT,
                                        (TileStyle.parseColor(item.borderColor) ?: Color.BLACK),
                                        it, item.borderEdges)
                            }
                    }
                    // title color affects the icon, too
                    item.titleColor?.let {
                        val color = (TileStyle.parseColor(it) ?: Color.BLACK)
                        binding.titleText.setTextColor(color)
                        // SRC_ATOP tints the icon's visible pixels with the title color, keeping
                        // its shape.
                        binding.iconImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                    item.subtitleColor?.let {
                        val color = (TileStyle.parseColor(it) ?: Color.BLACK)
                        binding.subtitleText.setTextColor(color)
                    }
                    // the container handles the clicks
                    binding.container.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * For example, a link plus 3 actions gives 4 rows, while filters map one row to one item.
     */
    override fun getItemCount(): Int {
        // actions are preceded by the optional link row
        return when (kind) {
            TYPE_FILTER -> items.size
            else -> offset + items.size
        }
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        when (kind) {
            TYPE_FILTER -> {
                val holder = vh as FilterItemViewHolder
                val item = items[position] as GlobalFilterItem
                // The dummy element is matched by identity and hidden. Visibility is set
                // explicitly in both branches because recycled holders may arrive hidden from an
                // earlier dummy.
                if (item === GlobalFilterItem.DUMMY_FILTER_ELEMENT) {
                    holder.binding.container.visibility = View.GONE
                } else {
                    holder.binding.container.visibility = View.VISIBLE
                    holder.binding.titleText.text = item.label
                    holder.binding.subtitleText.text = item.values
                    // The holder keeps the bound item because it is the container's click listener
                    // and needs to know which filter was tapped.
                    holder.selectedItem = item
                    // Locked filters show a different icon from the chevron used for the others.
                    val iconId = if (item.isLocked) {
                        R.drawable.ic_margin
                    } else {
                        R.drawable.ic_chevron_right
                    }
                    val icon = ContextCompatHelper.getDrawable(holder.itemView.context, iconId)
                    holder.binding.iconImage.setImageDrawable(icon)
                }
            }
            else -> {
                val holder = vh as ActionLinkViewHolder
                // Only row 0 can be the link row, and only when a link exists; otherwise every
                // position maps to an action.
                val eaLink = link as EALink?
                if (eaLink != null && position == 0) {
                    // the first row opens the link
                    val ctx = holder.binding.root.context
                    Glide.with(ctx)
                        .load(R.drawable.ic_open_link_24)
                        .c()
                        .into(holder.binding.iconView)
                    holder.binding.iconView.setBackgroundColor(ctx.getColor(R.color.d4))
                    holder.binding.labelView.text =
                        ctx.getString(R.string.easdk_action_open_link)
                    val listener = ClickDispatcher(3, holder, eaLink)
                    holder.binding.root.setOnClickListener(listener)
                } else {
                    // For example, with a link, position 2 maps to items[1]; without one, it maps
                    // to items[2].
                    val idx = position - offset
                    val action = items[idx] as RecordAction
                    val requestManager = Glide.with(holder.binding.root.context)
                    val uri = Uri.parse(action.iconUrl)
                    // file assets are loaded by their id, everything else by the uri
                    val fileAssetUri = if (uri.toString().startsWith("file-asset")) uri else null
                    // Icon URLs starting with "file-asset" are loaded by their last path segment,
                    // so a URI ending in "/123" loads "123". When there is no such segment, the
                    // whole URI is used.
                    val fileAssetId = fileAssetUri?.lastPathSegment
                    requestManager
                        .load(if (fileAssetId == null) ImageModel(uri = uri) else ImageModel(url = fileAssetId))
                        .h(R.drawable.ic_record_action_default)
                        .c()
                        .into(holder.binding.iconView)
                    // A missing or unparsable hexColor gives a black icon background.
                    holder.binding.iconView.setBackgroundColor((TileStyle.parseColor(action.hexColor) ?: Color.BLACK))
                    holder.binding.labelView.text = action.label
                    val listener = ClickDispatcher(2, holder, action)
                    holder.binding.root.setOnClickListener(listener)
                }
            }
        }
    }
}

/*
 * Lays out a row of page tabs, plus a trailing arrow item when showMoreArrow is set, and gives
 * every tab one shared width. On the first bind it measures the arrow item, subtracts that from
 * availableWidth and splits the rest over the pages, caching the result in tabWidth. TabWidget
 * fills selectedStyle and unselectedStyle and then calls notifyDataSetChanged, so every tab
 * rebinds with them.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.salesforce.easdk.R
import common.PageDetails
import core.AppContextProvider
import databinding.TabItemBinding
import handlers.HolderClickListener
import androidx.databinding.DataBindingUtil
import listeners.ItemClickListener
import recycler.RecyclerAdapter
import recycler.RecyclerHolder
import widget.WidgetStyle
import kotlin.math.max
import kotlin.math.min

class TabAdapter(
    private val pages: List<PageDetails>,
    private val listener: TabWidget,
    private val showMoreArrow: Boolean,
    private val availableWidth: Int,
) : RecyclerAdapter() {

    private val maxTabWidth = AppContextProvider.getContext().resources.getDimensionPixelSize(R.dimen.aloha_tab_max_width)
    private val minTabPadding = AppContextProvider.getContext().resources.getDimensionPixelOffset(R.dimen.aloha_tab_min_padding)

    // Styling
    var selectedStyle: WidgetStyle? = null
    var unselectedStyle: WidgetStyle? = null

    /**
     * -1 means not yet computed; both fields are filled on the first onBindViewHolder and never
     * recomputed.
     */
    private var measuredTabWidth = -1
    private var tabWidth = -1

    override fun getItemCount(): Int {
        val showArrow = if (showMoreArrow) 1 else 0
        return pages.size + showArrow
    }

    /**
     * With showMoreArrow the last position is type 1, the arrow; every other position is type 0
     * and indexes pages directly.
     */
    override fun getItemViewType(i: Int): Int {
        val lastPos = i == getItemCount() - 1
        return if(showMoreArrow && lastPos) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerHolder, i: Int) {
        val holder = viewHolder as TabViewHolder
        // Whatever its type, the first holder bound is dressed as the arrow item in order to
        // measure it, and a tab holder is reset below; without the arrow nothing is reserved.
        if (measuredTabWidth < 0) {
            measuredTabWidth = if(showMoreArrow) {
                measureItemWidth(holder)
                holder.itemView.measuredWidth.toInt()
            } else {
                0
            }
            // Example: availableWidth 1000 with an arrow measuring 100 and three pages gives 900 /
            // 3 = 300 (integer division drops any remainder). If maxTabWidth is 400, then 1200 >=
            // 900 and tabWidth is max(300, minTabPadding). If maxTabWidth is 200, then 600 < 900
            // and tabWidth stays 300.
            val count = pages.size
            val availableTabWidth = availableWidth - measuredTabWidth
            val estimatedTabWidth = availableTabWidth / count
            val maxWidth = maxTabWidth * count
            tabWidth = if(maxWidth >= availableTabWidth) {
                max(estimatedTabWidth, minTabPadding)
            } else {
                estimatedTabWidth
            }
        }

        if(holder.itemViewType == 1) {
            // Render the dropdown icon
            measureItemWidth(holder)

            return
        }

        val page = pages[i]
        val selectedStyle = selectedStyle
        val unselectedStyle = unselectedStyle

        holder.binding.moreArrow.visibility = View.GONE

        holder.binding.labelText.text = page.title

        // Clears any horizontal padding the arrow measurement put on this holder.
        holder.itemView.setPadding(
            0,
            holder.itemView.paddingTop,
            0,
            holder.itemView.paddingBottom
        )

        holder.itemView.setOnClickListener(
            ItemClickListener(8, holder, page)
        )
        // The unselected style reaches the holder as its second style only for the selected page;
        // otherwise null is passed, which makes applyStyle clear the background and hide the
        // border.
        if (selectedStyle != null) {
            val style = if (unselectedStyle != null) {
                if (page.isSelected) unselectedStyle else null
            } else {
                null
            }

            holder.applyStyle(
                selectedStyle,
                style
            )
        }

        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = tabWidth

        holder.itemView.layoutParams = params

    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerHolder {
        val from = LayoutInflater.from(group.context)
        val binding = DataBindingUtil.inflate(from, 2131558710, group, false) as TabItemBinding

        return TabViewHolder(binding, listener)
    }

    private fun measureItemWidth(holder: TabViewHolder) {
        val selectedStyle = selectedStyle

        // Set values for width
        holder.binding.moreArrow.visibility = View.VISIBLE
        holder.binding.labelText.text = holder.labelText.value as String

        // Set padding
        holder.itemView.setPadding(
            (holder.horizontalPadding.value as Number).toInt(),
            holder.itemView.paddingTop,
            (holder.horizontalPadding.value as Number).toInt(),
            holder.itemView.paddingBottom
        )

        holder.itemView.setOnClickListener(
            HolderClickListener(holder, 22)
        )

        if (selectedStyle != null) {
            holder.applyStyle(selectedStyle, null)
        }

        holder.itemView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // This clamps only the layout width; measuredWidth, which onBindViewHolder reads for the
        // arrow reserve, stays unclamped.
        val actualWidth = min(holder.itemView.measuredWidth, maxTabWidth)

        // Set the width of the layout item
        val params = holder.itemView.layoutParams
        params.width = actualWidth

        holder.itemView.layoutParams = params

    }
}
